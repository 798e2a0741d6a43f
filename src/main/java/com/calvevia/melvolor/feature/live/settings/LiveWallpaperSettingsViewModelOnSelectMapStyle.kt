/*
 * Saves the picked style and puts its id in the config as the light or dark style. It then saves
 * the updated config and mirrors it into state. The ids picked on this screen are kept in state,
 * so later picks for either theme start from them.
 */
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
 * other theme keeps the id picked earlier on this screen, else the config's own.
 */
internal fun LiveWallpaperSettingsViewModel.onSelectMapStyle(mapStyle: MapStyle, displayTheme: DisplayTheme): Job =
    viewModelScope.launch {
        mapStyleRepository.storeStyle(mapStyle)
        // set newly selected style to match current theme
        var mMapStyleId = state.mLightStyleId ?: state.configAndStyle.mapStyle.id
        var darkThemeMapStyleId = state.mDarkStyleId ?: state.configAndStyle.mapStyleDark.id
        if (displayTheme == DisplayTheme.DEFAULT) {
            mMapStyleId = mapStyle.id
        } else {
            darkThemeMapStyleId = mapStyle.id
        }

        // update view
        val overrideRes = if (LiveWallpaperService.Companion.showingInLiveWallpaperService) liveWallpaperUpdated else null
        // If an id is null or its lookup returns null, the style object already in state is kept.
        val style = mMapStyleId?.let { mapStyleRepository.getStyleById(it) } ?: state.configAndStyle.mapStyle
        val mapStyleDark = darkThemeMapStyleId?.let { mapStyleRepository.getStyleById(it) } ?: state.configAndStyle.mapStyleDark
        val newConfig = state.configAndStyle.copy(
            liveConfig = state.configAndStyle.liveConfig.copy(
                mapStyleNightId = darkThemeMapStyleId,
                mapStyleId = mMapStyleId
            ),
            mapStyle = style,
            mapStyleDark = mapStyleDark
        )
        // isActive carries whether the service is showing, so the edited config is saved with that
        // flag.
        liveConfigRepository.insertLiveConfigAndStyle(
            newConfig,
            isPreview = newConfig.liveConfig.isPreview,
            isActive = LiveWallpaperService.Companion.showingInLiveWallpaperService
        )

        newState {
            copy(
                mLightStyleId = mMapStyleId,
                mDarkStyleId = darkThemeMapStyleId,
                configAndStyle = newConfig,
                mapStyles = mapStyles.onEach { it.isSelected = it.id == mMapStyleId },
                mapStylesDark = mapStylesDark.onEach { it.isSelected = it.id == darkThemeMapStyleId },
                alert = overrideRes
            )
        }
    }
