package com.calvevia.melvolor.feature.live.sheet

import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import preview.PreviewState

class LiveWallpaperBottomSheetViewModel(
    val liveConfigRepository: LiveConfigRepository,
    val locationRepository: LocationRepository,
    val settingsRepository: SettingsRepository
) : BaseViewModel<PreviewState>() {

    /**
     * Starts with every value null or false; loadState later fills in config and latLng.
     */
    override fun initialState(): PreviewState = PreviewState(null, null, null, null, false, false)

}
