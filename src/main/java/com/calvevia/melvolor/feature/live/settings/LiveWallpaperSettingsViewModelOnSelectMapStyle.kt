package com.calvevia.melvolor.feature.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.liveWallpaperUpdated
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Stores the style, then makes it the light style for DEFAULT or the dark style otherwise. The
 * other theme keeps the id picked earlier on this screen, which may be null.
 */
internal fun LiveWallpaperSettingsViewModel.onSelectMapStyle(mapStyle: MapStyle, displayTheme: DisplayTheme): Job =
    viewModelScope.launch {
        mapStyleRepository.storeStyle(mapStyle)
        // set newly selected style to match current theme
        var mMapStyleId = state.mLightStyleId
        var darkThemeMapStyleId = state.mDarkStyleId
        if (displayTheme == DisplayTheme.DEFAULT) {
            mMapStyleId = mapStyle.id
        } else {
            darkThemeMapStyleId = mapStyle.id
        }

        // update view
        val overrideRes = if (LiveWallpaperService.Companion.showingInLiveWallpaperService) liveWallpaperUpdated else null
        // A null id falls back to the style already in the current config.
        val style = mMapStyleId?.let { mapStyleRepository.getStyleById(it) } ?: state.configAndStyle.mapStyle
        val mapStyleDark = darkThemeMapStyleId?.let { mapStyleRepository.getStyleById(it) } ?: state.configAndStyle.mapStyleDark
        // A theme never picked on this screen is written as a null id, while its style object
        // stays the current one.
        val newConfig = state.configAndStyle.copy(
            liveConfig = state.configAndStyle.liveConfig.copy(
                mapStyleDarkId = darkThemeMapStyleId,
                mapStyleId = mMapStyleId
            ),
            mapStyle = style,
            mapStyleDark = mapStyleDark
        )
        liveConfigRepository.insertLiveConfigAndStyle(
            newConfig,
            showingInLiveWallpaperService = LiveWallpaperService.Companion.showingInLiveWallpaperService
        )

        // Keeps both ids so a later pick for the other theme reuses this one.
        send {
            copy(
                mLightStyleId = mMapStyleId,
                mDarkStyleId = darkThemeMapStyleId,
                configAndStyle = configAndStyle.copy(mapStyle = style, mapStyleDark = mapStyleDark),
                override = overrideRes
            )
        }
    }
