package com.calvevia.melvolor.feature.live.settings

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.map2.StringResources
import app.settings2.LiveWallpaperSettingsState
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
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.ZoomLevel
import com.calvevia.melvolor.navigation.BackgroundLocationRational
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.collect
import com.calvevia.melvolor.model.view.Alert
import com.calvevia.melvolor.model.view.liveWallpaperUpdated
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Holds the settings screen state, and writes config and style changes through to the
 * repositories.
 */
class LiveWallpaperSettingsViewModel(
    val resources: Resources,
    val liveConfigRepository: LiveConfigRepository,
    val locationRepository: LocationRepository,
    val mapStyleRepository: MapStyleRepository,
    val bitmapCache: CacheCleaner,
    val settingsRepository: SettingsRepository
) : BaseViewModel<LiveWallpaperSettingsState>() {

    override fun createInitialState(): LiveWallpaperSettingsState =
        LiveWallpaperSettingsState(
            title = StringResources.empty_string,
            lastUpdatedAt = Calendar.getInstance().timeInMillis,
            configAndStyle = ConfigAndStyle(),
            lastLatLng = null,
            updateModes = listOf(),
            isLoading = false,
            alert = null,
            mapStyles = listOf(),
            mapStylesDark = listOf(),
            mapStyleType = MapStyleType.CURATED,
            mapStyleTypeDark = MapStyleType.CURATED,
            isPreview = false,
            liveConfigId = null,
            isLoadingStyles = false,
            hasNext = false,
            lastVisible = null,
            mLightStyleId = null,
            mDarkStyleId = null,
            isDarkMode = false,
            // Locked until the user's tier is read, so premium rows never open by default.
            hasPremiumAccess = false,
            hasAdvancedCustomization = false
        )

    /**
     * Sets the loading flag, then asks for the page after the stored cursor. On success the page
     * is appended to the light styles for DEFAULT and to the dark styles otherwise, and that
     * theme switches to COMMUNITY; on failure it only switches the community theme to CURATED.
     */
    fun loadCommunityStyles(displayTheme: DisplayTheme = DisplayTheme.DEFAULT): Job = viewModelScope.launch {
        newState { copy(isLoadingStyles = true) }
        mapStyleRepository.getCommunityStyles(
            state.lastVisible,
            { styles, hasNext, lastVisible ->
                if (displayTheme == DisplayTheme.DEFAULT) {
                    updateMapStyles(light = state.mapStyles + styles, themeType = MapStyleType.COMMUNITY,
                        hasNext = hasNext, lastVisible = lastVisible)
                } else {
                    updateMapStyles(dark = state.mapStylesDark + styles, styleApiType = MapStyleType.COMMUNITY,
                        hasNext = hasNext, lastVisible = lastVisible)
                }
            },
            {
                if (displayTheme == DisplayTheme.DEFAULT) updateMapStyles(themeType = MapStyleType.CURATED)
                else updateMapStyles(styleApiType = MapStyleType.CURATED)
            }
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
     * A null list or theme keeps the current value. hasNext, lastVisible and alert are always
     * overwritten, so a call that omits them resets them to false and null; loading always ends.
     */
    fun updateMapStyles(
        light: List<MapStyle>? = null,
        dark: List<MapStyle>? = null,
        themeType: MapStyleType? = null,
        styleApiType: MapStyleType? = null,
        hasNext: Boolean = false,
        lastVisible: DocumentSnapshot? = null,
        alert: Alert? = null
    ) {
        // Runs in a launched coroutine, so the state changes after this call returns.
        viewModelScope.launch {
            newState {
                copy(
                    mapStyles = light ?: mapStyles,
                    mapStylesDark = dark ?: mapStylesDark,
                    mapStyleType = themeType ?: mapStyleType,
                    mapStyleTypeDark = styleApiType ?: mapStyleTypeDark,
                    isLoadingStyles = false,
                    hasNext = hasNext,
                    lastVisible = lastVisible,
                    alert = alert
                )
            }
        }
    }

    /**
     * Replaces only the liveConfig inside configAndStyle and keeps both styles. With showAlert, a
     * config that is not a preview raises the "live wallpaper updated" alert.
     */
    private fun postConfig(showAlert: Boolean, liveConfig: LiveConfig) {
        viewModelScope.launch(block = postConfigBlock(showAlert, liveConfig, this))
    }


    /** COMMUNITY loads the community pages; other types show the stored styles of that type. */
    fun onSelectMapType(mapStyleType: MapStyleType) {
        viewModelScope.launch(block = onSelectMapTypeBlock(mapStyleType, this))
    }

    fun onSelectMapTypeDark(mapStyleType: MapStyleType) {
        viewModelScope.launch(block = onSelectMapTypeDarkBlock(mapStyleType, this))
    }

    /** Zoom is a premium row: without advanced customisation nothing is stored. */
    fun onZoomLevelSelected(zoomLevel: ZoomLevel) {
        if (!state.hasAdvancedCustomization) return
        viewModelScope.launch { updateLiveConfig { zoom = zoomLevel.zoomValue } }
    }

    /**
     * Switching to tracking without background location permission opens the rationale screen
     * and changes nothing. Random mode always hides the location dot.
     */
    fun setRandomLocationEnabled(randomLocation: Boolean) = viewModelScope.launch(block = SetRandomLocationEnabledBlock(this, randomLocation))

    /** Picks a new random place for the preview. */
    fun shuffleRandomLocation() = viewModelScope.launch {
        val location = locationRepository.generateRandomLocation()
        newState { copy(lastLatLng = location.latLng, lastUpdatedAt = Calendar.getInstance().timeInMillis) }
    }

    fun setShowLocation(enabled: Boolean) = viewModelScope.launch(block = SetShowLocationBlock(this, enabled))

    fun setLocationDotColour(colour: Int) = viewModelScope.launch { updateLiveConfig { locationDotColour = colour } }

    fun setNotificationEnabled(enabled: Boolean) = viewModelScope.launch(block = SetNotificationEnabledBlock(this, enabled))

    /** Crop, pulse and parallax are premium rows: without advanced customisation nothing changes. */
    fun setLiveWallpaperCrop(crop: Boolean) {
        if (!state.hasAdvancedCustomization) return
        viewModelScope.launch(block = setLiveWallpaperCropBlock(this, crop))
    }

    fun setPulseEnabled(enabled: Boolean) {
        if (!state.hasAdvancedCustomization) return
        viewModelScope.launch(block = SetPulseEnabledBlock(this, enabled))
    }

    fun setParallaxEnabled(enabled: Boolean) {
        if (!state.hasAdvancedCustomization) return
        viewModelScope.launch(block = SetParallaxEnabledBlock(this, enabled))
    }

}
