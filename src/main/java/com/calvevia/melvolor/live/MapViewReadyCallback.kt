/*
 * Runs renderer.onMapViewReady in the render scope when the map view reports it is ready, and
 * skips it if that scope is null.
 */
package com.calvevia.melvolor.live

import kotlinx.coroutines.launch
import logging.AppLogs
import app.map.Clearable

class MapViewReadyCallback(
    private val renderer: LiveWallpaperRenderer
) : (Clearable) -> Unit {
    override fun invoke(view: Clearable) {
        AppLogs.sdk.logInfo()

        renderer.renderScope?.launch {
            renderer.onMapViewReady()
        }
    }
}
