package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.domain.LiveConfig

/**
 * Returns a mutator that writes only notificationEnabled on the given config.
 */
fun setNotificationEnabledBlock(notificationEnabled: Boolean): suspend (LiveConfig) -> Unit = { config ->
    config.notificationEnabled = notificationEnabled
}
