package com.calvevia.melvolor.feature.main

import app.customise.LocationLambda

suspend fun MainViewModel.goToRandomLocation() {
    // Suspends on the repository first, so state changes only after the location exists.
    val randomLocation = locationRepository.generateRandomLocation()
    newState(LocationLambda(randomLocation, 1))
}
