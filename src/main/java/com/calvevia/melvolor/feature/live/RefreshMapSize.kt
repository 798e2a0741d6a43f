package com.calvevia.melvolor.feature.live

import kotlinx.coroutines.delay
import logging.AppServices

internal suspend fun MapEngine.refreshMapSize(
    service: LiveWallpaperService,
) {
    val locationVM = service.viewModel
    locationVM.getWindowWidth()
    locationVM.targetHeight
    AppServices.debug()
    val mapSize = locationVM.computeBitmapSize()
    val mapW = mapSize.first
    val mapH = mapSize.second
    AppServices.debug()
    // Skipped when no map view exists.
    mapView?.refresh(mapW, mapH)
    locationVM.setHasRefreshedMap()
    refreshMapStyle(service)
    // Redraws only after one update interval, suspending this coroutine meanwhile.
    delay(locationVM.getUpdateIntervalMillis())
    invalidate()
}
