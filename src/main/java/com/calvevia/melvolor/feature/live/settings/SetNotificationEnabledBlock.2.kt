package com.calvevia.melvolor.feature.live.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Runs with a scope; hands the change to SetNotificationEnabledConfigBlock rather than an inline
 * lambda.
 */
internal class SetNotificationEnabledBlock(
    private val viewModel: LiveWallpaperSettingsViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateLiveConfig(SetNotificationEnabledConfigBlock(enabled))
    }
}
