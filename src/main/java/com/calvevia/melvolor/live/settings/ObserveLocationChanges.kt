/*
 * Feeds the location repository's last known coordinates into a LatLngCollector bound to the
 * settings view model, suspending while that collection runs.
 */
package com.calvevia.melvolor.live.settings

import app.settings2.LatLngCollector
import permission.PermissionChecker

internal suspend fun observeLocationChanges(activity: LiveWallpaperSettingsActivity) {
    // Both location permission and enabled location services are required; if either check fails,
    // the function returns at once without collecting.
    when {
        PermissionChecker.hasLocationPermission(activity) && PermissionChecker.isLocationEnabled(activity) -> {
            val viewModel = activity.viewModel
            viewModel.locationRepository.getLastLatLng()
                .collect(LatLngCollector(viewModel))
        }
    }
}
