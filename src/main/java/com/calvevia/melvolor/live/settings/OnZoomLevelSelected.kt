/*
 * Stores the chosen zoom value in the live config and in state; without advanced customization it
 * only logs and returns.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.ZoomLevel
import logs.AppLogs

suspend fun LiveWallpaperSettingsViewModel.onZoomLevelSelected(zoomLevel: ZoomLevel) {
    if (!state.hasAdvancedCustomization) {
        AppLogs.logger.log()
        return
    }
    val live = withLiveConfig { it.zoom = zoomLevel.zoomValue }
    newState {
        copy(config = live)
    }
    // The map is refreshed only once a last position is known.
    if (state.lastLatLng != null) {
        mapRefresher.refresh()
    }
}
