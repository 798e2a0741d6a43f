/*
 * Turns parallax on or off in the live config when advanced customization is available, refreshing
 * the wallpaper updater before the change is written.
 */
package com.calvevia.melvolor.live.settings

import kotlinx.coroutines.delay
import logs.AppLogs
import nc.d0_2

class ParallaxEnabledChange internal constructor(private val viewModel: LiveWallpaperSettingsViewModel, private val enabled: Boolean) {
    suspend operator fun d0_2.invoke() {
        // Without advanced customization this only logs; isParallaxEnabled keeps its previous value.
        if (!viewModel.state.hasAdvancedCustomization) {
            AppLogs.logger.verbose()
            return
        }
        viewModel.wallpaperUpdater.refresh()
        // Suspends 100 ms after the refresh, so the config write always follows that pause.
        delay(100)
        viewModel.updateLiveConfig {
            isParallaxEnabled = enabled
        }
    }
}
