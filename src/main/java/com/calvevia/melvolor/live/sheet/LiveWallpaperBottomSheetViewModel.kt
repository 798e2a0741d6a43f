/*
 * Loads the data that the live-wallpaper bottom sheet shows: the active config and style, plus a
 * location that is either freshly generated or taken from the location cache. Work runs in the
 * view-model scope, and the result is merged into the current state.
 */
package com.calvevia.melvolor.live.sheet

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import kotlinx.coroutines.launch
import app.wallpaper.LiveWallpaperBottomSheetState

class LiveWallpaperBottomSheetViewModel(
    private val liveConfigRepository: LiveConfigRepository,
    private val locationRepository: LocationRepository,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel<LiveWallpaperBottomSheetState>() {
    /**
     * The state starts with every nullable field null and both flags false, so the sheet begins
     * inactive and not in dark mode.
     */
    override fun createInitialState(): LiveWallpaperBottomSheetState =
        LiveWallpaperBottomSheetState(null, null, null, null, false, false)

    fun loadState() {
        viewModelScope.launch {
            val configAndStyle = liveConfigRepository.getActiveConfigAndStyle()
            // A null config, a null liveConfig or a false flag all fall back to the cached
            // position.
            val latLng = if (configAndStyle?.liveConfig?.randomLocation == true) {
                val location = locationRepository.generateRandomLocation()
                location.latLng
            } else {
                locationRepository.cachedLatLng
            }
            // Only the default config and latLng are replaced; the dark config and both flags keep
            // their current values.
            newState { state ->
                state.copy(configAndStyleDefault = configAndStyle, latLng = latLng)
            }
        }
    }

}
