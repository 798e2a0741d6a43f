package com.calvevia.melvolor.feature.main

import app.customise.CustomiseStyleReducer

suspend fun MainViewModel.onCameraIdle() {
    // Shares its reducer with isLoading; only the integer argument differs.
    newState(CustomiseStyleReducer(12))
}
