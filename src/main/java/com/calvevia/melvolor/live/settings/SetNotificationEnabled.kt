/*
 * Sets the notification flag directly on the passed config object and changes nothing else.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.domain.LiveConfig

fun LiveWallpaperSettingsViewModel.setNotificationEnabled(config: LiveConfig, notificationEnabled: Boolean) {
    config.isNotificationEnabled = notificationEnabled
}
