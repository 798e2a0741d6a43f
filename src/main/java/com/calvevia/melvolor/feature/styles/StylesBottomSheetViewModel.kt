package com.calvevia.melvolor.feature.styles

import analytics.AppLogs
import androidx.lifecycle.viewModelScope
import app.map.callbacks.CaseDispatcher
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import community.CommunityStyleQuery
import kotlinx.coroutines.launch
import app.mapstyles.CommunityStylesUpdated
import mapstyles.LoadedInitialData
import app.mapstyles.MapStyleState
import mapstyles.ShowLabelsAction
import mapstyles.StyleSelectedUpdate
import app.mapstyles.UserTierCollector
import app.map2.StringResources
import app.mapstyles.StylesSheetSwitchAction
import app.compose.TextToggleState

class StylesBottomSheetViewModel(
    private val settingsRepository: SettingsRepository,
    private val mapStyleRepository: MapStyleRepository,
    private val liveConfigRepository: LiveConfigRepository,
) : BaseViewModel<MapStyleState>() {
    /**
     * The collector stays active for the whole lifetime of viewModelScope and keeps handling tier
     * changes.
     */
    init {
        viewModelScope.launch {
            settingsRepository.userTierFlow.collect(UserTierCollector(this@StylesBottomSheetViewModel))
        }
    }

    /**
     * canEditWallpaper reflects the tier at creation, before the tier collector has delivered
     * anything.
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
                    style.baseStyleName
                    AppLogs.tree.log()
                    return@launch
                }
            }

            // Without a style, id 2 is stored as the default, while the selection update still
            // carries the null style.
            val styleId = mapStyle?.id ?: 2L

            settingsRepository.setDefaultStyle(styleId)
            newState(StyleSelectedUpdate(mapStyle, 0))
        }
    }

    fun deleteStyle(mapStyle: MapStyle) {
        viewModelScope.launch {
            // The reload runs only after deleteStyle returns within the same coroutine, so it sees
            // the list after the deletion.
            mapStyleRepository.deleteStyle(mapStyle)
            refreshCustomStyles(null)
        }
    }

    fun showCuratedStyles() {
        viewModelScope.launch {
            newState(StylesSheetSwitchAction(6))
        }
    }

    fun showCustomStyles() {
        viewModelScope.launch {
            newState(StylesSheetSwitchAction(7))
        }
    }

    fun updateCommunityStyles(
        communityStyles: List<MapStyle>,
        loadMore: Boolean,
        query: CommunityStyleQuery,
    ) {
        viewModelScope.launch {
            newState(
                CommunityStylesUpdated(
                    communityStyles = communityStyles,
                    loadMore = loadMore,
                    query = query
                )
            )
        }
    }

    fun loadInitialData(style: MapStyle) {
        viewModelScope.launch {
            val mapStyles = mapStyleRepository.getStyles()
            // map returns the same repository objects with isSelected changed in place, so only
            // those whose id matches style.id are flagged.
            val selectedStyles = mapStyles.map {
                it.isSelected = it.id == style.id
                it
            }
            // The active config is preferred, and the default config and style are read only when
            // no active one exists.
            val config = liveConfigRepository.getActiveConfigAndStyle()?.liveConfig
                ?: liveConfigRepository.getDefaultConfigAndStyle().liveConfig
            newState(
                LoadedInitialData(
                    mapStyle = style,
                    styles = selectedStyles,
                    liveConfig = config,
                    canEditWallpaper = settingsRepository.userTier.hasFeature(UserTier.Feature.PREMIUM_STYLES)
                )
            )
        }
    }

    fun refreshCustomStyles(selectedStyle: MapStyle?) {
        viewModelScope.launch {
            val mapStyles = mapStyleRepository.getStyles()
            val selectedStyles = mapStyles.map {
                // As in loadInitialData, these are the repository's own objects marked in place,
                // compared against the given style's id.
                it.isSelected = it.id == selectedStyle?.id
                it
            }
            newState(CaseDispatcher(6, selectedStyle, selectedStyles))
        }
    }

    fun showLabels(show: Boolean) {
        viewModelScope.launch {
            newState(ShowLabelsAction(this@StylesBottomSheetViewModel, show))
        }
    }
}
