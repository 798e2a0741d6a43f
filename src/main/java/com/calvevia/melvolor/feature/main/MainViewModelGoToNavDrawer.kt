package com.calvevia.melvolor.feature.main

import app.customise.CustomiseStyleReducer

/**
 * Changes state only; nothing is navigated here, unlike goToSearch.
 */
suspend fun MainViewModel.goToNavDrawer() {
    newState(CustomiseStyleReducer(10))
}
