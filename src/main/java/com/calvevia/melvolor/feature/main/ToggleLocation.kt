package com.calvevia.melvolor.feature.main

import app.customise.CustomiseStyleReducer

suspend fun MainViewModel.toggleLocation() {
    // There is no permission check here; MainActions kind 2 checks before calling this.
    newState(CustomiseStyleReducer(17))
}
