package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.onCameraIdle() = viewModelScope.launch {
    // The map has come to rest, so loading ends, as in isLoading; a later search moves it again.
    newState { copy(isLoading = false, goToLatLngBounds = false) }
}
