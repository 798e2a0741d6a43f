/*
 * Writes the given flag into the live config's isNotificationEnabled field through the view
 * model's updateLiveConfig, with no other checks.
 */
package com.calvevia.melvolor.live.settings

import nc.d0_2

class NotificationEnabledChange internal constructor(private val viewModel: LiveWallpaperSettingsViewModel, private val enabled: Boolean) {
    suspend operator fun d0_2.invoke() {
        viewModel.updateLiveConfig { isNotificationEnabled = enabled }
    }
}
