/*
 * Builds a block that puts a live config into view state, with an optional alert.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.view.liveWallpaperUpdated
import kotlinx.coroutines.CoroutineScope

/**
 * The alert becomes null, replacing any earlier one, when showAlert is false or the config is a
 * preview.
 */
fun postConfigBlock(showAlert: Boolean, config: LiveConfig, viewModel: LiveWallpaperSettingsViewModel): suspend CoroutineScope.() -> Unit = {
    val alert = if (showAlert && !config.isPreview) liveWallpaperUpdated else null
    viewModel.newState { copy(configAndStyle = configAndStyle.copy(liveConfig = config), alert = alert) }
}
