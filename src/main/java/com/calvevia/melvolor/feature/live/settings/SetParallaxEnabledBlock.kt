/*
 * Suspend block run with a coroutine scope that clears the view model's bitmap cache, waits 100
 * ms, then sets the parallax flag.
 */
package com.calvevia.melvolor.feature.live.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SetParallaxEnabledBlock(
    private val viewModel: LiveWallpaperSettingsViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.bitmapCache.clear()
        delay(100L)
        viewModel.updateLiveConfig { isParallaxEnabled = enabled }
    }
}
