package com.calvevia.melvolor.live.settings

import logs.AppLogs
import nc.d0_2

class PulseEnabledChange internal constructor(private val viewModel: LiveWallpaperSettingsViewModel, private val enabled: Boolean) {
    suspend operator fun d0_2.invoke() {
        // Requires advanced customization; otherwise it only logs and isPulseEnabled is left
        // unchanged.
        if (!viewModel.state.hasAdvancedCustomization) {
            AppLogs.logger.verbose()
            return
        }
        viewModel.updateLiveConfig {
            isPulseEnabled = enabled
        }
    }
}
