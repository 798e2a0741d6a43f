package com.calvevia.melvolor.feature.live

suspend fun onVisibilityChanged(engine: MapEngine, service: LiveWallpaperService) {
    // Passes whether this engine is a preview, with the application context.
    service.viewModel.updateVisibility(service.applicationContext, engine.isPreview())
}
