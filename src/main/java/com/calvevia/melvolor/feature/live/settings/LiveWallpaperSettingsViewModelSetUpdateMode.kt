package com.calvevia.melvolor.feature.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.UpdateMode
import kotlinx.coroutines.launch

fun LiveWallpaperSettingsViewModel.setUpdateMode(updateMode: UpdateMode) {
    viewModelScope.launch {
        // updateLiveConfig stores the config and posts it to the state.
        updateLiveConfig { this.updateMode = updateMode }
    }
}
