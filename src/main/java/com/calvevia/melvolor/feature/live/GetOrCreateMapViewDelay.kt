/*
 * Waits the view model's update interval, then refreshes the engine's map view.
 */
package com.calvevia.melvolor.feature.live

import kotlinx.coroutines.delay

suspend fun waitAndRefreshMapView(engine: MapEngine, service: LiveWallpaperService) {
    delay(service.viewModel.getUpdateIntervalMillis())
    engine.refreshMapView()
}
