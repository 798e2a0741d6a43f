/*
 * Builds a block that clears cached bitmaps, waits 100 ms, then sets the crop flag on the live
 * config.
 */
package com.calvevia.melvolor.feature.live.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun setLiveWallpaperCropBlock(
    viewModel: LiveWallpaperSettingsViewModel,
    crop: Boolean,
): suspend CoroutineScope.() -> Unit = {
    viewModel.bitmapCache.clearCache()
    delay(100)
    viewModel.updateLiveConfig {
        // The "this" separates the config's crop from the parameter of the same name.
        this.crop = crop
    }
}
