/*
 * Loads the config to edit and everything the settings screen shows with it, then writes the whole
 * state in one update once every repository read has finished. The config, the location and the
 * styles are read in turn. The selection flag is then set on each style, and the user's tier is
 * read last.
 */
package com.calvevia.melvolor.feature.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.UserTier
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Premium rows stay locked unless the user's tier grants them.
 */
internal fun LiveWallpaperSettingsViewModel.loadInitialData(
    id: Long,
    newWidget: Boolean
): Job = viewModelScope.launch {
    // An id of -1 means no specific config: the active one is used, else the last-updated or
    // default one. The same applies while the service is showing, whatever the id.
    val data = if (LiveWallpaperService.Companion.showingInLiveWallpaperService || id.toInt() == -1) {
        liveConfigRepository.getActiveConfigAndStyle() ?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()
    } else {
        liveConfigRepository.getConfigAndStyleFor(id)
    }
    // This only clears the flag on the object placed in state; nothing here writes it back.
    data.liveConfig.isShowingInLiveWallpaperService = false

    val title = if (LiveWallpaperService.Companion.showingInLiveWallpaperService) {
        R.string.live_wallpaper_edit
    } else {
        R.string.live_wallpaper
    }

    // Random mode takes a new random place on every load instead of the last known one.
    val location = if (data.liveConfig.randomLocation) {
        locationRepository.generateRandomLocation()
    } else {
        locationRepository.getLastLocationState()
    }

    // selection is written onto the style objects returned by the repository
    val lightStyles = mapStyleRepository.getStyles().map {
        it.isSelected = it.id == data.mapStyle.id
        it
    }
    val darkStyles = mapStyleRepository.getStyles().map {
        it.isSelected = it.id == data.mapStyleDark.id
        it
    }
    // The tier is read once here, so premium rows unlock only when this runs again.
    val userTier = settingsRepository.userTier
    newState {
        copy(
            title = title,
            lastLatLng = location.latLng,
            configAndStyle = data,
            mapStyles = lightStyles,
            mapStylesDark = darkStyles,
            isPreview = newWidget,
            updateModes = if (data.liveConfig.randomLocation) UpdateMode.randomUpdateModes else UpdateMode.trackingUpdateModes,
            liveConfigId = id,
            hasPremiumAccess = userTier.canAccessPremiumStyles,
            hasAdvancedCustomization = userTier.hasFeature(UserTier.Feature.ADVANCED_CUSTOMIZATION)
        )
    }
}
