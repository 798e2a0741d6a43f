package com.calvevia.melvolor.feature.live

import logging.AppServices

internal suspend fun MapEngine.refreshMapStyle(
    service: LiveWallpaperService,
): Unit? {
    val locationVM = service.viewModel
    locationVM.getWindowWidth()
    locationVM.targetHeight
    AppServices.debug()
    // Returns null when no map view exists, Unit once the state is applied.
    val map = mapView ?: return null
    val mapState = locationVM.state.mapState
    map.setMapState(mapState, true)
    return Unit
}
