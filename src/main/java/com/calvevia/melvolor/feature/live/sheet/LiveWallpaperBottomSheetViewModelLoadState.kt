package com.calvevia.melvolor.feature.live.sheet

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun LiveWallpaperBottomSheetViewModel.loadState() {
    viewModelScope.launch {
        val activeWallpaper = liveConfigRepository.getActiveConfigAndStyle()
        // A random location is used only when the active config asks for one; a missing config or
        // flag uses the cached location.
        val latLng =
            if (activeWallpaper?.liveConfig?.randomLocation == true) locationRepository.generateRandomLocation().latLng
            else locationRepository.getCachedLatLng()
        newState {
            copy(configAndStyleDefault = activeWallpaper, destinationDefault = latLng)
        }
    }
}
