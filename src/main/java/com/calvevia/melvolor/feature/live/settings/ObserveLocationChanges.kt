/*
 * Feeds location updates into the settings view model's lastLatLng state, skipping each one while
 * random location is on.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity

suspend fun observeLocationChanges(activity: LiveWallpaperSettingsActivity) {

    val locationRepository = activity.viewModel.locationRepository
    // Checked once at start; if either fails, the function returns at once without collecting.
    if (locationRepository.hasLocationPermission() && locationRepository.isLocationEnabled()) {
        // Follows the user's location while tracking, until the collecting scope is cancelled.
        locationRepository.getLastLatLng()
            .collect { latLng -> activity.viewModel.run { if (!state.configAndStyle.liveConfig.randomLocation) newState { copy(lastLatLng = latLng) } } }
    }
}
