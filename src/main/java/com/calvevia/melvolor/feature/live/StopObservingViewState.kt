package com.calvevia.melvolor.feature.live

internal class StopObservingViewState(private val engine: MapEngine, private val service: LiveWallpaperService) {
    suspend fun run() {
        // Detaches engine.viewStateObserver so view state updates stop reaching this engine.
        service.viewModel.stateLiveData.removeObserver(engine.viewStateObserver)
    }
}
