package com.calvevia.melvolor.feature.live.sheet

import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import app.wallpaper.LiveWallpaperBottomSheetState

class LiveWallpaperBottomSheetViewModel(
    val liveConfigRepository: LiveConfigRepository,
    val locationRepository: LocationRepository,
    val settingsRepository: SettingsRepository
) : BaseViewModel<LiveWallpaperBottomSheetState>() {

    /**
     * Starts with every value null or false; loadState later fills in the default config and its
     * destination.
     */
    override fun createInitialState(): LiveWallpaperBottomSheetState =
        LiveWallpaperBottomSheetState(null, null, null, null, false, false)

}
