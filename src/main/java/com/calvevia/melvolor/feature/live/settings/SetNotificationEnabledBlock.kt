package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.domain.LiveConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a mutator that writes only isNotificationEnabled on the given config.
 */
fun setNotificationEnabledBlock(notificationEnabled: Boolean): suspend (LiveConfig) -> Unit = { config ->
    config.isNotificationEnabled = notificationEnabled
}

/**
 * Runs with a scope; hands the change to setNotificationEnabledBlock rather than an inline
 * lambda.
 */
internal class SetNotificationEnabledBlock(
    private val viewModel: LiveWallpaperSettingsViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateLiveConfig(block = setNotificationEnabledBlock(enabled))
    }
}
