package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.isLoading() = viewModelScope.launch {
    // Same change as onCameraIdle: the map is ready, so loading ends.
    newState { copy(isLoading = false) }
}
