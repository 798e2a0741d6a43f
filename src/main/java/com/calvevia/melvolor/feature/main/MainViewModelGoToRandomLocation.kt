package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.goToRandomLocation() = viewModelScope.launch {
    // The random place becomes the camera's destination.
    val randomLocation = locationRepository.generateRandomLocation()
    newState { copy(destination = randomLocation.latLng) }
}
