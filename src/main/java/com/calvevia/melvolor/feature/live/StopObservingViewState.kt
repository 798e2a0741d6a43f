package com.calvevia.melvolor.feature.live

internal class StopObservingViewState(private val engine: MapEngine, private val service: LiveWallpaperService) {
    suspend fun run() {
        // Detaches engine.allLiveData so view state updates stop reaching this engine.
        service.viewModel.liveData.removeObserver(engine.allLiveData)
    }
}
