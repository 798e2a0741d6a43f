package com.calvevia.melvolor.feature.live

import kotlinx.coroutines.delay

internal suspend fun LiveWallpaperService.MapEngine.refreshMapSize(
    service: LiveWallpaperService,
) {
    val locationVM = service.viewModel
    locationVM.getWindowWidth()
    locationVM.getTargetHeight()
    cc.c_2.j()
    val mapSize = locationVM.computeBitmapSize()
    val mapW = mapSize.first
    val mapH = mapSize.second
    cc.c_2.j()
    // Skipped when no map view exists.
    mapView?.resize(mapW, mapH)
    locationVM.setHasRefreshedMap()
    refreshMapStyle()
    // Redraws only after one update interval, suspending this coroutine meanwhile.
    delay(locationVM.getUpdateIntervalMillis())
    invalidate()
}
