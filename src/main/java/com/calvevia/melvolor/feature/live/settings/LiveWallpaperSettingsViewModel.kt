package com.calvevia.melvolor.feature.live.settings

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import cache.CacheCleaner
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.view.AlertRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import res.R
import java.util.ArrayList
import java.util.Calendar
import uistate.LiveWallpaperSettingsState

/**
 * Holds the settings screen state, and writes config and style changes through to the
 * repositories.
 */
class LiveWallpaperSettingsViewModel(
    val resources: Resources,
    val liveConfigRepository: LiveConfigRepository,
    val locationRepository: LocationRepository,
    val mapStyleRepository: MapStyleRepository,
    val bitmapCache: CacheCleaner
) : BaseViewModel<LiveWallpaperSettingsState>() {

    override fun createInitialState(): LiveWallpaperSettingsState =
        LiveWallpaperSettingsState(
            title = R.string.empty_string,
            initialDate = Calendar.getInstance().timeInMillis,
            configAndStyle = ConfigAndStyle(),
            location = null,
            mDarkStyles = listOf(),
            startLoading = false,
            errorRes = null,
            lightStyles = listOf(),
            darkStyles = listOf(),
            communityTheme = MapStyleType.CURATED,
            apiTheme = MapStyleType.CURATED,
            communityStylesLoaded = false,
            override = null,
            initialWidget = false,
            animate = false,
            communityStylesCursor = null,
            mLightStyleId = null,
            mDarkStyleId = null,
            previewEnabled = false
        )

    /**
     * Sets the loading flag, then asks for the page after the stored cursor. On success the list
     * replaces the light styles for DEFAULT and the dark styles otherwise; on failure it only
     * switches the community theme to CURATED.
     */
    fun loadCommunityStyles(displayTheme: DisplayTheme): Job = viewModelScope.launch {
        send { copy(startLoading = true) }
        mapStyleRepository.getCommunityStyles(
            state.communityStylesCursor,
            {
                if (displayTheme == DisplayTheme.DEFAULT) {
                    updateMapStyles(light = ArrayList(it))
                } else {
                    updateMapStyles(dark = ArrayList(it))
                }
            },
            { updateMapStyles(themeType = MapStyleType.CURATED) }
        )
    }

    /**
     * The block mutates the fetched config in place. It is stored before being posted, so the
     * state shows what was saved. Defaults to the config currently shown.
     */
    suspend fun updateLiveConfig(
        id: Long = state.configAndStyle.liveConfig.id,
        newWidget: Boolean = true,
        block: suspend LiveConfig.() -> Unit
    ): LiveConfig {
        val liveConfig = liveConfigRepository.getLiveConfigById(id)
        block(liveConfig)
        liveConfigRepository.insert(liveConfig)
        postConfig(newWidget, liveConfig)
        return liveConfig
    }

    /**
     * A null list or theme keeps the current value. communityStylesLoaded and override are always
     * overwritten, so a call that omits them resets them to false and null.
     */
    fun updateMapStyles(
        light: ArrayList<MapStyle>? = null,
        dark: ArrayList<MapStyle>? = null,
        themeType: MapStyleType? = null,
        styleApiType: MapStyleType? = null,
        communityStylesLoaded: Boolean = false,
        override: AlertRes? = null
    ) {
        // Runs in a launched coroutine, so the state changes after this call returns.
        viewModelScope.launch {
            send {
                copy(
                    lightStyles = light ?: lightStyles,
                    darkStyles = dark ?: darkStyles,
                    communityTheme = themeType ?: communityTheme,
                    apiTheme = styleApiType ?: apiTheme,
                    communityStylesLoaded = communityStylesLoaded,
                    override = override
                )
            }
        }
    }

    /**
     * Replaces only the liveConfig inside configAndStyle and keeps both styles.
     */
    private fun postConfig(newWidget: Boolean, liveConfig: LiveConfig) {
        viewModelScope.launch {
            send {
                copy(
                    configAndStyle = configAndStyle.copy(liveConfig = liveConfig),
                    initialWidget = newWidget
                )
            }
        }
    }

}
