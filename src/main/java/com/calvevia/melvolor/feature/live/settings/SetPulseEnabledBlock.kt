/*
 * Suspend block that sets the live config's pulse flag to the given value through the view model,
 * ignoring the scope argument.
 */
package com.calvevia.melvolor.feature.live.settings

import kotlinx.coroutines.CoroutineScope

internal class SetPulseEnabledBlock(
    private val viewModel: LiveWallpaperSettingsViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateLiveConfig { isPulseEnabled = enabled }
    }
}
