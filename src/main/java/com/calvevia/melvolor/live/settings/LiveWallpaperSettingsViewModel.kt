/*
 * Backs the live wallpaper settings screen. It loads a wallpaper's config and style, a location
 * and the light and dark style lists into state, then persists the light or dark map style the
 * user picks and fetches community styles page by page. All state changes go through newState,
 * either as copy lambdas or as updater objects built from loaded data. loadInitialData and
 * onSelectMapStyle run inside with(...) on the view model they are given, so state, repositories
 * and viewModelScope resolve against that instance. updateLiveConfig reads, mutates and stores a
 * config, then posts it in a separate coroutine.
 */
package com.calvevia.melvolor.live.settings

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import cache.BitmapCache
import callbacks.RendererInitializer
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.live.LiveWallpaperService
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.liveWallpaperUpdated
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogTree
import app.settings2.LiveWallpaperSettingsState
import settingsstate.StylesUiState
import app.settings2.WallpaperStateUpdater
import app.map2.StringResources

/**
 * The repositories, resources and bitmap cache are public vals, so helper objects and callbacks
 * that receive this view model can reach them.
 */
class LiveWallpaperSettingsViewModel(
    val resources: Resources,
    val liveConfigRepository: LiveConfigRepository,
    val locationRepository: LocationRepository,
    val mapStyleRepository: MapStyleRepository,
    val bitmapCache: BitmapCache,
    val settingsRepository: SettingsRepository,
) : BaseViewModel<LiveWallpaperSettingsState>() {

    /**
     * Seeds state before anything loads: the current time in milliseconds, an empty
     * ConfigAndStyle, empty lists and CURATED in both style-type slots, with the remaining slots
     * null, false or true as listed.
     */
    override fun createInitialState(): LiveWallpaperSettingsState {
        return LiveWallpaperSettingsState(
            StringResources.empty_string,
            Calendar.getInstance().timeInMillis,
            ConfigAndStyle(),
            null,
            listOf(),
            false,
            null,
            listOf(),
            listOf(),
            MapStyleType.CURATED,
            MapStyleType.CURATED,
            false,
            null,
            false,
            false,
            null,
            null,
            null,
            false,
            true,
            true
        )
    }

    fun updateMapStyles(
        styles: ArrayList<MapStyle>? = null,
        moreStyles: ArrayList<MapStyle>? = null,
        updateStyle: MapStyleType? = null,
        updateStyleDark: MapStyleType? = null,
    ) {
        viewModelScope.launch {
            // Forwards the optional lists and style types unchanged and always passes addStyle as
            // null, so this entry point never adds a style.
            updateMapStylesTask(
                styles = styles,
                moreStyles = moreStyles,
                updateStyle = updateStyle,
                updateStyleDark = updateStyleDark,
                addStyle = null,
            )
        }
    }

    fun loadCommunityStyles(
        displayTheme: DisplayTheme
    ): Job {
        // Returns the Job so the caller can cancel or join the fetch.
        return viewModelScope.launch {
            // The loading flag is set before the community styles arrive.
            newState { copy(isLoadingStyles = true) }
            // Passing state.lastVisible as prevSuggestion continues from the last item already
            // shown, and the success updater receives the requested displayTheme.
            mapStyleRepository.getCommunityStyles(
                prevSuggestion = state.lastVisible,
                onSuccess = LiveWallpaperMapStylesUpdater(this@LiveWallpaperSettingsViewModel, displayTheme),
                onError = RendererInitializer(this@LiveWallpaperSettingsViewModel, 3)
            )
        }
    }

    /**
     * The default id is read from the current state when the call is made. The config is loaded by
     * id, changed by the action lambda with the config as receiver, stored, and then returned.
     */
    suspend fun updateLiveConfig(
        liveConfigId: Long = state.configAndStyle.liveConfig.id,
        initializeRenderer: Boolean = true,
        action: suspend LiveConfig.() -> Unit
    ): LiveConfig {
        val liveConfig = liveConfigRepository.getLiveConfigById(liveConfigId).also {
            it.action()
        }
        liveConfigRepository.insert(liveConfig)

        // Posting runs in its own coroutine, so this method returns once the insert is done,
        // possibly before postConfig finishes.
        viewModelScope.launch {
            liveConfig.postConfig(initializeRenderer)
        }
        return liveConfig
    }

    fun loadInitialData(
        liveWallpaperId: Long,
        liveWallpaperSettingsViewModel: LiveWallpaperSettingsViewModel,
        initializeRenderer: Boolean,
    ) = with(liveWallpaperSettingsViewModel) {
        // In edit mode, or when the id reads as -1, the active config is used, falling back to the
        // last updated or default one. Any other id loads that wallpaper's config. For example,
        // 4294967295L converts to -1 and takes the first branch.
        viewModelScope.launch {
            // Only the lower 32 bits of the id are compared with -1
            val configAndStyle =
                if (LiveWallpaperService.isEditMode || liveWallpaperId.toInt() == -1)
                    liveConfigRepository.getActiveConfigAndStyle()
                        ?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()
                else
                    liveConfigRepository.getConfigAndStyleFor(liveWallpaperId)

            // The flag is cleared on the loaded object before it goes into state.
            configAndStyle.liveConfig.showingInLiveWallpaperService = false
            val textAtCenter =
                if (LiveWallpaperService.isEditMode) StringResources.live_wallpaper_edit else StringResources.live_wallpaper
            // A random-location config gets a freshly generated location on every load, while the
            // others reuse the last known location.
            val lastLocation =
                if (configAndStyle.liveConfig.randomLocation) {
                    locationRepository.generateRandomLocation()
                } else {
                    locationRepository.lastLocationState
                }

            // Marks a style selected only when its id matches the config's light style.
            val miniStyles = mapStyleRepository.getStyles().map {
                it.apply {
                    selected = it.id == configAndStyle.mapStyle.id
                }
            } as ArrayList

            // The dark list comes from a second getStyles call, so its selection is keyed on the
            // dark style id.
            val miniDarkStyles = mapStyleRepository.getStyles().map {
                it.apply {
                    selected = it.id == configAndStyle.mapStyleDark.id
                }
            } as ArrayList

            // Premium-style access becomes stylesUnlocked, and the advanced customization feature
            // becomes darkModeSettingsUnlocked.
            val canAccessPremiumStyles = settingsRepository.userTier.canAccessPremiumStyles
            val hasAdvancedCustomization =
                settingsRepository.userTier.hasFeature(UserTier.Feature.ADVANCED_CUSTOMIZATION)

            newState(
                WallpaperStateUpdater(
                    location = lastLocation,
                    miniConfigAndStyle = configAndStyle,
                    liveWallpaperSettingsViewModel = liveWallpaperSettingsViewModel,
                    textAtCenter = textAtCenter,
                    miniStyles = miniStyles,
                    miniDarkStyles = miniDarkStyles,
                    initializeRenderer = initializeRenderer,
                    liveWallpaperId = liveWallpaperId,
                    stylesUnlocked = canAccessPremiumStyles,
                    darkModeSettingsUnlocked = hasAdvancedCustomization

                )
            )
        }
    }

    fun onSelectMapStyle(
        it: MapStyle,
        liveWallpaperSettingsViewModel: LiveWallpaperSettingsViewModel,
        forcedTheme: DisplayTheme,
    ) = with(liveWallpaperSettingsViewModel) {
        viewModelScope.launch {
            // Locked styles exit before anything is stored, so neither the repository nor the
            // state changes.
            if (it.isLockedFor(state.stylesUnlocked)) {
                // Locked styles are only logged, not applied
                it.baseStyleName
                LogTree.verbose()
                return@launch
            }
            mapStyleRepository.storeStyle(it)
            // The ids are shared by reference with the state update below
            val styleId = Ref.ObjectRef<Long?>()
            styleId.element = state.selectedMapStyleId
            val styleDarkId = Ref.ObjectRef<Long?>()
            styleDarkId.element = state.selectedMapStyleDarkId
            // DEFAULT replaces only the light id, and any other theme replaces only the dark id.
            // With stored ids 5 and 7, picking style 9 under DEFAULT gives 9 and 7.
            if (forcedTheme == DisplayTheme.DEFAULT) {
                styleId.element = it.id
            } else {
                styleDarkId.element = it.id
            }

            // The updated alert is attached only in edit mode.
            val alert = if (LiveWallpaperService.isEditMode) {
                liveWallpaperUpdated
            } else {
                null
            }

            // If the id is null, or getStyleById returns null, the style already in the config is
            // kept.
            val mapStyle = styleId.element?.let {
                mapStyleRepository.getStyleById(it)
            } ?: state.configAndStyle.mapStyle

            val mapStyleDark = styleDarkId.element?.let {
                mapStyleRepository.getStyleById(it)
            } ?: state.configAndStyle.mapStyleDark

            // The new ids and the resolved light and dark styles are written into a copy, which
            // leaves the state's own config untouched until newState runs.
            val latestConfig = state.configAndStyle.copy(
                liveConfig = state.configAndStyle.liveConfig.copy(
                    mapStyleId = styleId.element,
                    mapStyleDarkId = styleDarkId.element
                ), mapStyle, mapStyleDark
            )
            // The config is stored before the state changes, and liveWallpaperUpdating follows
            // edit mode.
            liveConfigRepository.insertLiveConfigAndStyle(
                configAndStyle = latestConfig,
                liveWallpaperUpdating = LiveWallpaperService.isEditMode
            )

            // The state update carries the resolved styles for display, along with the alert,
            // which is null outside edit mode.
            newState(
                StylesUiState(
                    selectedMapStyleId = styleId,
                    selectedMapStyleDarkId = styleDarkId,
                    styleToDisplay = mapStyle,
                    styleToDisplayDark = mapStyleDark,
                    liveWallpaperSettingsViewModel = liveWallpaperSettingsViewModel,
                    alert = alert
                )
            )
        }
    }

}
