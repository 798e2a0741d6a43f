package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.LiveMode
import kotlinx.coroutines.launch
import app.navigation.AboutState
import app.navigation.HistoryState
import app.navigation.ShareState
import timber.log.Timber

fun MainViewModel.loadState() = viewModelScope.launch {
    try {
        // Check for location permissions and start updates
        if (locationRepository.hasLocationPermission()) {
            requestLocationUpdates()
        }

        // Load config, falling back to the last updated or default one
        val config = liveConfigRepository.getActiveConfigAndStyle()
            ?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()

        // The mode is overwritten on every load, so a saved mode never survives a permission
        // change.
        config.liveConfig.liveMode =
            if (locationRepository.hasLocationPermission()) LiveMode.TRACKING else LiveMode.UNSET
        // The crop capture setting (SetCropCapture) is the app's, whichever config loads.
        config.liveConfig.crop = settingsRepository.getCropWallpaper()

        // Puts the loaded config into the state, with the style last picked in the styles sheet
        // (stored as the default style; 1 until one is picked)
        val picked = settingsRepository.getDefaultStyle()
        val configAndStyle = if (picked == 1L) config else config.copy(mapStyle = mapStyleRepository.getStyleById(picked))
        newState { copy(configAndStyle = configAndStyle) }

        // Branch order sets priority: permission first, then first open, then the review prompt.
        when {
            // No location permission yet
            !locationRepository.hasLocationPermission() -> navigate(ShareState)

            // First launch shows the info screen
            settingsRepository.isFirstOpen() -> goToInfo()

            // Time to ask for a review
            settingsRepository.getShouldShowReviewDialog() -> navigate(AboutState)

            else -> navigate(HistoryState)
        }
    } catch (e: Exception) {
        // Any failure is only logged and reported, and state may already be partly updated.
        Timber.e(e)
        analytics.logException(e)
    }
}
