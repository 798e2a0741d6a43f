/*
 * Routes a main navigation event: the dot colour picker event is rebuilt with the state's dot
 * colour and the cached position, the live wallpaper event exits when isLiveWallpaper is set and
 * otherwise calls goToLiveWallpaper, and any other event passes through unchanged.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.navigation.MainNavEvent
import kotlinx.coroutines.launch
import app.navigation.ExitState
import app.navigation.LiveWallpaperNavEvent
import app.navigation.LocationDotColorPickerEvent
import app.main.ui.MainViewState

fun MainViewModel.onDestinationChanged(event: MainNavEvent) = viewModelScope.launch {

    // This throws if no state has been posted yet.
    val state = stateLiveData.value!! as MainViewState

    when (event) {
        is LocationDotColorPickerEvent -> {
            navigate(
                LocationDotColorPickerEvent(state.configAndStyle.liveConfig.locationDotColour, locationRepository.getCachedLatLng())
            )
        }

        is LiveWallpaperNavEvent -> {
            if (isLiveWallpaper) {
                navigate(ExitState)
            } else {
                goToLiveWallpaper()
            }
        }
        else -> navigate(event)
    }
}
