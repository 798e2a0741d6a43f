/*
 * Captures a snapshot from the given engine each time it is called.
 */
package com.calvevia.melvolor.feature.live

suspend fun observeViewState(engine: MapEngine) {
    engine.captureSnapshot()
}
