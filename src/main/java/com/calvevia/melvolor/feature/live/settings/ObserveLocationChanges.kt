package com.calvevia.melvolor.feature.live.settings

import collector.LastLatLngCollector
import util.ConnectivityUtils

suspend fun observeLocationChanges(activity: LiveWallpaperSettingsActivity) {

    // Without permission, or with location off, this returns at once and collects nothing.
    if (ConnectivityUtils.hasLocationPermission(activity) && ConnectivityUtils.isLocationEnabled(activity)) {
        activity.viewModel.locationRepository.getLastLatLng()
            .collect(LastLatLngCollector(activity.viewModel, 2))
    }
}
