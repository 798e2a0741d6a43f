package com.calvevia.melvolor.feature.live

internal suspend fun LiveWallpaperService.MapEngine.refreshMapStyle(
    service: LiveWallpaperService,
): Unit? {
    val locationVM = service.viewModel
    locationVM.getWindowWidth()
    locationVM.getTargetHeight()
    cc.c_2.j()
    // Returns null when no map view exists, Unit once the state is applied.
    val map = mapView ?: return null
    val mapState = locationVM.getCurrentMapState()
    map.setMapState(mapState, updateCanvasWithBitmap = true)
    return Unit
}
