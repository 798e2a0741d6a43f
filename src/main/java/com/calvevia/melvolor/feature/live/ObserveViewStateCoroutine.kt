package com.calvevia.melvolor.feature.live

suspend fun observeViewState(engine: MapEngine, service: LiveWallpaperService) {
    // Removing first leaves one registration however often this runs.
    service.viewModel.analytics.removeObserver(engine.viewStateObserver)
    service.viewModel.analytics.observeForever(engine.viewStateObserver)
}
