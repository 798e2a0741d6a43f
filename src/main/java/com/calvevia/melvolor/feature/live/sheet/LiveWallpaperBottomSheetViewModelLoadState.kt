/*
 * Loads the active config and a destination, then fills the default and dark slots of the sheet
 * state with the same values, plus the running flag and night mode.
 */
package com.calvevia.melvolor.feature.live.sheet

import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.calvevia.melvolor.feature.live.LiveWallpaperService

fun LiveWallpaperBottomSheetViewModel.loadState() {
    viewModelScope.launch {
        val activeWallpaper = liveConfigRepository.getActiveConfigAndStyle()
        // A random location is used only when the active config has randomLocation true; a null
        // config or a false flag uses the cached coordinates.
        val latLng =
            if (activeWallpaper?.liveConfig?.randomLocation == true) locationRepository.generateRandomLocation().latLng
            else locationRepository.getCachedLatLng()
        newState {
            // The flag is set once the service runs a non-preview engine, i.e. the wallpaper is set.
            copy(configAndStyleDefault = activeWallpaper, configAndStyleDark = activeWallpaper, destinationDefault = latLng, destinationDark = latLng,
                isLiveWallpaperRunning = LiveWallpaperService.showingInLiveWallpaperService,
                isDarkMode = Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES)
        }
    }
}
