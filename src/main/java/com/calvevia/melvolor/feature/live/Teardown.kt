/*
 * Detaches and releases the engine, clears its flags, drops all pending handler callbacks and
 * resets scale and zoom steps.
 */
package com.calvevia.melvolor.feature.live

internal class Teardown(private val engine: MapEngine) {
    suspend fun run() {
        engine.isAttached = false
        engine.isRefreshing.set(false)
        engine.release()
        engine.isObserving.set(false)
        engine.handler.removeCallbacksAndMessages(null)
        with(engine){
            scale = 0f
            zoomSteps = 0
        }
    }
}
