/*
 * Suspend block that sets the live config's showLocation flag to the given value through the view
 * model, ignoring the scope.
 */
package com.calvevia.melvolor.feature.live.settings

import kotlinx.coroutines.CoroutineScope

internal class SetShowLocationBlock(
    private val viewModel: LiveWallpaperSettingsViewModel,
    private val enabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateLiveConfig { showLocation = enabled }
    }
}
