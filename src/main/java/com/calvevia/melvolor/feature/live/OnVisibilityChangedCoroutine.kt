/*
 * Passes the engine's stored visibility flag to its visibility handler.
 */
package com.calvevia.melvolor.feature.live

suspend fun onVisibilityChanged(engine: MapEngine, service: LiveWallpaperService) {
    engine.visibilityChanged(service, engine.visibleRef.get())
}
