/*
 * Holds the state of the map style picker sheet and changes it in response to user actions and
 * repository results. Each public method launches its own coroutine in viewModelScope and writes
 * its outcome through newState. Curated and custom lists both come from one getStyles call, split
 * by isCustom, while community styles arrive page by page through updateCommunityStyles. Whether
 * premium styles can be edited starts from the tier known at creation and then follows
 * userTierFlow.
 */
package com.calvevia.melvolor.feature.styles

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.google.firebase.firestore.DocumentSnapshot
import kotlinx.coroutines.launch
import app.mapstyles.MapStyleState
import app.map2.StringResources
import app.compose.TextToggleState
import timber.log.Timber

class StylesBottomSheetViewModel(
    private val settingsRepository: SettingsRepository,
    val mapStyleRepository: MapStyleRepository,
    private val liveConfigRepository: LiveConfigRepository,
) : BaseViewModel<MapStyleState>() {
    init {
        // The collection runs until viewModelScope is cancelled, so each later tier change updates
        // canEditWallpaper while the view model lives.
        viewModelScope.launch {
            settingsRepository.userTierFlow.collect { tier ->
                newState { copy(canEditWallpaper = tier.hasFeature(UserTier.Feature.PREMIUM_STYLES)) }
            }
        }
    }

    /**
     * Starts with empty lists on the curated tab; canEditWallpaper is read synchronously from the
     * current tier rather than waiting for the flow above.
     */
    override fun createInitialState(): MapStyleState = MapStyleState(
        defaultStyle = null,
        loading = false,
        customStyles = emptyList(),
        mapStyles = emptyList(),
        communityStyles = emptyList(),
        style = MapStyleType.CURATED,
        updatingStyles = false,
        showLabels = TextToggleState(StringResources.enable_labels),
        zoomLevelRanges = emptyList(),
        newRangeMode = false,
        selectedStyle = null,
        liveConfig = LiveConfig(),
        canEditWallpaper = settingsRepository.userTier.hasFeature(UserTier.Feature.PREMIUM_STYLES)
    )

    fun setMapStyle(mapStyle: MapStyle?) {
        viewModelScope.launch {
            mapStyle?.let { style ->
                // A style locked for the current tier is only logged, never applied
                if (style.isLockedFor(state.canEditWallpaper)) {
                    Timber.d("Locked style ${style.baseStyleName}")
                    return@launch
                }
            }

            // A null style saves the fixed fallback id 2 as the default and clears selectedStyle;
            // a locked style has already returned above and saves nothing.
            val styleId = mapStyle?.id ?: 2L

            settingsRepository.setDefaultStyle(styleId)
            newState { copy(selectedStyle = mapStyle) }
        }
    }

    fun deleteStyle(mapStyle: MapStyle) {
        viewModelScope.launch {
            mapStyleRepository.deleteStyle(mapStyle)
            // Reloads the custom list with no style selected and switches to the custom tab once
            // deleteStyle has returned.
            refreshCustomStyles(null)
        }
    }

    fun showCuratedStyles() {
        viewModelScope.launch {
            // Only the tab and the updating flag change here; the loaded lists are kept as they
            // are.
            newState { copy(style = MapStyleType.CURATED, updatingStyles = true) }
        }
    }

    fun showCustomStyles() {
        viewModelScope.launch {
            newState { copy(style = MapStyleType.CUSTOM, updatingStyles = true) }
        }
    }

    /**
     * The success callback of MapStyleRepository.getCommunityStyles: the page is appended to the
     * community list, which is shown (a first page loaded again adds no style twice); loadMore and
     * query are the next page's flag and cursor.
     */
    fun updateCommunityStyles(
        communityStyles: List<MapStyle>,
        loadMore: Boolean,
        query: DocumentSnapshot?,
    ) {
        viewModelScope.launch {
            newState {
                copy(
                    communityStyles = (this.communityStyles + communityStyles).distinctBy { it.id },
                    hasNext = loadMore,
                    lastVisible = query,
                    style = MapStyleType.COMMUNITY,
                    updatingStyles = true
                )
            }
        }
    }

    fun loadInitialData(style: MapStyle) {
        viewModelScope.launch {
            val mapStyles = mapStyleRepository.getStyles()
            // map hands back the same objects with isSelected set in place, so for a style with id
            // 5 over ids [2, 5, 9] only the second is marked.
            val selectedStyles = mapStyles.map {
                it.isSelected = it.id == style.id
                it
            }
            // The active config is used when there is one; otherwise the default config is loaded
            // instead.
            val config = liveConfigRepository.getActiveConfigAndStyle()?.liveConfig
                ?: liveConfigRepository.getDefaultConfigAndStyle().liveConfig
            newState {
                copy(
                    defaultStyle = style,
                    selectedStyle = style,
                    mapStyles = selectedStyles.filter { !it.isCustom() },
                    customStyles = selectedStyles.filter { it.isCustom() },
                    liveConfig = config,
                    canEditWallpaper = settingsRepository.userTier.hasFeature(UserTier.Feature.PREMIUM_STYLES),
                    updatingStyles = true
                )
            }
        }
    }

    fun refreshCustomStyles(selectedStyle: MapStyle?) {
        viewModelScope.launch {
            val mapStyles = mapStyleRepository.getStyles()
            val selectedStyles = mapStyles.map {
                // With a null selectedStyle no id matches, so every style is marked unselected.
                it.isSelected = it.id == selectedStyle?.id
                it
            }
            // The refreshed custom list is shown, with the given style selected.
            newState {
                copy(
                    selectedStyle = selectedStyle,
                    customStyles = selectedStyles.filter { it.isCustom() },
                    style = MapStyleType.CUSTOM,
                    updatingStyles = true
                )
            }
        }
    }

    fun showLabels(show: Boolean) {
        viewModelScope.launch {
            // A null style stays null. Otherwise the copy also gets the global labels feature.
            val feature = mapStyleRepository.createGlobalLabelsFeature(show)
            // apply adds the feature to the new copy returned by copy, not to the style held in
            // state before this call.
            newState { copy(selectedStyle = selectedStyle?.copy(showLabels = show)?.apply { addFeature(feature) }) }
        }
    }
}
