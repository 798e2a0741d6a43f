/*
 * Handles a live wallpaper being set: picks the active config and style, or else the last updated
 * or default one, logs it, reports it to analytics and stores it in view state.
 */
package com.calvevia.melvolor.feature.main

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun MainViewModel.onLiveWallpaperSet() = viewModelScope.launch {
    val configAndStyle = liveConfigRepository.getActiveConfigAndStyle() ?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()
    Timber.i(configAndStyle.liveConfig.toString())
    settingsRepository.hasCompletedEngagementAction()

    analytics.logNamedEvent(
        "live_wallpaper_set",
        bundleOf(
            "live_mode" to configAndStyle.liveConfig.liveMode.name,
            "update_mode" to configAndStyle.liveConfig.updateMode?.id,
        )
    )
    newState { copy(configAndStyle = configAndStyle) }
}
