package com.calvevia.melvolor.feature.main

import androidx.core.os.bundleOf
import logging.AppLogs
import app.main.ui.ConfigLoadedEvent

internal suspend fun MainViewModel.onLiveWallpaperSet() {
    // With no active config, the last updated or default one is used, so a value always exists.
    val configAndStyle = liveConfigRepository.getActiveConfigAndStyle() ?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()
    configAndStyle.liveConfig.toString()
    AppLogs.logger.log()
    settingsRepository.hasCompletedEngagementAction()

    firebaseAnalytics.firebase.logEvent(
        "live_wallpaper_set",
        bundleOf(
            "live_mode" to configAndStyle.liveConfig.liveMode.name,
            "update_mode" to configAndStyle.liveConfig.updateMode?.id,
        )
    )
    newState(ConfigLoadedEvent(configAndStyle, this))
}
