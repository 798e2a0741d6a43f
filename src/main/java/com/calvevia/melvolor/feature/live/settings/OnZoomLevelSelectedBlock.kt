/*
 * Stores the chosen zoom value through updateConfig, then passes the returned config to
 * updateState as a LiveConfigUpdate.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.ZoomLevel
import kotlinx.coroutines.CoroutineScope
import liveconfig.LiveConfigUpdate

fun onZoomLevelSelectedBlock(
    viewModel: LiveWallpaperSettingsViewModel,
    zoomLevel: ZoomLevel,
): suspend CoroutineScope.() -> Unit = {
    val config = viewModel.updateConfig { config ->
        config.zoom = zoomLevel.zoomValue
    }
    viewModel.updateState(LiveConfigUpdate(config, 15))
    if (viewModel.currentState().detail != null) {
        // This is skipped when detail is null, so cached bitmaps stay.
        viewModel.bitmapCache.clearCache()
    }
}
