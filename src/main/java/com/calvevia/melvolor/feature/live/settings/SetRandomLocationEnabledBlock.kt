/*
 * Suspend block that switches the live wallpaper between random and tracking location modes. It
 * picks the matching update-mode list and location, pushes both into view-model state, then
 * rewrites the live config's mode, location visibility and update mode.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.navigation.BackgroundLocationRational

import kotlinx.coroutines.CoroutineScope

internal class SetRandomLocationEnabledBlock(
    private val viewModel: LiveWallpaperSettingsViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Turning random off without background permission only opens the rationale screen,
        // leaving state and config untouched.
        if (!enabled && !viewModel.locationRepository.hasBackgroundLocationPermission()) {
            viewModel.navigate(BackgroundLocationRational)
            return
        }

        val updateModes = if (enabled) UpdateMode.randomUpdateModes else UpdateMode.trackingUpdateModes
        val newLocation: Location? = if (enabled) viewModel.locationRepository.generateRandomLocation() else viewModel.locationRepository.getLastLocationState()

        // A null location clears lastLatLng.
        viewModel.newState { copy(lastLatLng = newLocation?.latLng, updateModes = updateModes) }

        viewModel.updateLiveConfig {
            liveMode = if (enabled) LiveMode.RANDOM else LiveMode.TRACKING
            // Random mode always hides the location; tracking shows it only with background
            // permission.
            showLocation = if (enabled) false else viewModel.locationRepository.hasBackgroundLocationPermission()
            // Falls back to the default mode when none is selected.
            updateMode = updateModes.find { it.isSelected } ?: updateModes.first { it.isDefault }
        }
    }
}
