/*
 * Sets up the engine by observing view state on the main thread, then observing all-data state,
 * then getting or creating the map view after 500 ms.
 */
package com.calvevia.melvolor.feature.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun onCreateEngine(engine: MapEngine, service: LiveWallpaperService) {
    withContext(Dispatchers.Main) {
        observeViewState(engine, engine.service)
    }
    service.viewModel.allLiveData?.observeForever(engine.stateObserver)
    
    delay(500)
    engine.getOrCreateMapView()
}
