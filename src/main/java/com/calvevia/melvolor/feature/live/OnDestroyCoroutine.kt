/*
 * Reverses the engine setup by removing the all-data observer, then stopping view state
 * observation on the main thread.
 */
package com.calvevia.melvolor.feature.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onDestroyEngine(engine: MapEngine, service: LiveWallpaperService) {
    service.viewModel.allLiveData?.removeObserver(engine.stateObserver)
    
    withContext(Dispatchers.Main) {
        StopObservingViewState(engine, engine.service).run()
    }
}
