/*
 * Sets crop on the live config after a map refresh and a 100 ms pause; without advanced
 * customization it only logs.
 */
package com.calvevia.melvolor.live.settings

import kotlinx.coroutines.delay
import logs.AppLogs

suspend fun LiveWallpaperSettingsViewModel.setLiveWallpaperCrop(crop: Boolean) {
    if (!state.hasAdvancedCustomization) {
        AppLogs.logger.log()
        return
    }
    mapRefresher.refresh()
    delay(100)
    withLiveConfig { it.crop = crop }
}
