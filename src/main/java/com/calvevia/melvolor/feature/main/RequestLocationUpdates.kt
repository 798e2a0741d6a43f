/*
 * Collects location updates for this view model only if permission is already granted; otherwise
 * returns at once.
 */
package com.calvevia.melvolor.feature.main

import logging.AppLogs

internal suspend fun MainViewModel.requestLocationUpdates() {
    AppLogs.logger.log()
    val hasLocationPermission = locationRepository.hasLocationPermission()
    if (hasLocationPermission) {
        locationRepository.requestUpdates().collect(LocationChangeCollector(this))
    }
}
