package com.calvevia.melvolor.feature.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.UpdateMode
import kotlinx.coroutines.launch

fun LiveWallpaperSettingsViewModel.setUpdateMode(updateMode: UpdateMode) {
    viewModelScope.launch {
        val liveConfig = updateLiveConfig {
            copy(mode = updateMode)
        }
        // Runs even when updateLiveConfig returns null, so updateMode is set while liveConfig
        // stays null.
        setState {
            copy(liveConfig = liveConfig, updateMode = updateMode)
        }
    }
}
