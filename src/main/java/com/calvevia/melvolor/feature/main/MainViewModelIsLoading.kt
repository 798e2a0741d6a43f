package com.calvevia.melvolor.feature.main

import app.customise.CustomiseStyleReducer

suspend fun MainViewModel.isLoading() {
    // Same reducer as goToNavDrawer and onCameraIdle; only the argument differs.
    newState(CustomiseStyleReducer(11))
}
