/*
 * Captures an engine snapshot, waits the view model's update interval, then renders, with the
 * engine's running flag set for the duration and failures other than cancellation sent to
 * analytics.
 */
package com.calvevia.melvolor.feature.live

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import logging.AppServices

suspend fun updateStyleAndSnapshot(
    engine: MapEngine,
    service: LiveWallpaperService,
) {
    // Does nothing while the engine has no map view.
    if (engine.mapView == null) return

    AppServices.debug()
    // Skip when an update is already in progress
    if (!engine.running.get()) {
        try {
            engine.running.set(true)
            engine.captureSnapshot()
            delay(service.viewModel.getUpdateIntervalMillis())
            engine.render()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates rather than being logged.
            throw e
        } catch (e: Exception) {
            service.analytics.logException(e)
        } finally {
            // Cleared on success, failure or cancellation, so later calls are not skipped.
            engine.running.set(false)
        }
    }
}
