/*
 * Re-registers the engine's view state observer on the view model, then marks the engine as
 * observing.
 */
package com.calvevia.melvolor.feature.live

suspend fun observeViewState(engine: MapEngine, service: LiveWallpaperService) {
    service.viewModel.stateLiveData.removeObserver(engine.viewStateObserver)
    service.viewModel.stateLiveData.observeForever(engine.viewStateObserver)
    engine.isObserving.set(true)
}
