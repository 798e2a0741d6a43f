/*
 * Switches the live wallpaper between random and tracking location by picking the matching
 * update-mode list and location, pushing them as a new state, then saving the mode, location
 * visibility and update mode to the live config.
 */
package com.calvevia.melvolor.live.settings

import live.wallpaper.WallpaperUpdateAction
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.navigation.BackgroundLocationRational
import nc.d0_2

class RandomLocationChange internal constructor(private val viewModel: LiveWallpaperSettingsViewModel, private val randomLocation: Boolean) {
    suspend operator fun d0_2.invoke() {
        // Turning random off without background location permission only navigates to the
        // rationale screen, so neither state nor config changes.
        if (!randomLocation && !viewModel.locationProvider.hasBackgroundLocationPermission()) {
            viewModel.navigate(BackgroundLocationRational)
            return
        }
        val updateModes =
            if (randomLocation) UpdateMode.randomUpdateModes else UpdateMode.trackingUpdateModes
        // Random mode generates a fresh location, while tracking reuses the last known location
        // state.
        val location = if (randomLocation) viewModel.locationProvider.generateRandomLocation()
        else viewModel.locationProvider.getLastLocationState()
        viewModel.newState(WallpaperUpdateAction(2, location, updateModes))
        viewModel.updateLiveConfig {
            liveMode = if (randomLocation) LiveMode.RANDOM else LiveMode.TRACKING
            // Random always hides the location, while tracking shows it only if background
            // permission is held.
            showLocation = if (randomLocation) {
                false
            } else {
                viewModel.locationProvider.hasBackgroundLocationPermission()
            }
            // Prefer the selected mode, otherwise fall back to the default one
            updateMode = updateModes.firstOrNull { it.isSelected } ?: updateModes.first { it.isDefault }
        }
    }
}
