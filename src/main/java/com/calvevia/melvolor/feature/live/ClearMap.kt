/*
 * Clears the engine's map view on the main thread, if any.
 */
package com.calvevia.melvolor.feature.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapEngine.clearMap() {
    withContext(Dispatchers.Main) {
        mapView?.clear()
    }
}
