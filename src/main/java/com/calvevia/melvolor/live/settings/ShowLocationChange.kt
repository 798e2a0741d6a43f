/*
 * Stores the given flag as the live config's showLocation value through updateLiveConfig, with no
 * permission check.
 */
package com.calvevia.melvolor.live.settings

import nc.d0_2

class ShowLocationChange internal constructor(private val viewModel: LiveWallpaperSettingsViewModel, private val enabled: Boolean) {
    suspend operator fun d0_2.invoke() {
        viewModel.updateLiveConfig { showLocation = enabled }
    }
}
