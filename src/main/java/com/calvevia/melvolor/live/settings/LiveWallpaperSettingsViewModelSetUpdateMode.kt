/*
 * Writes a chosen update mode into the live config, then copies both into screen state.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.domain.LiveConfig

internal suspend fun LiveWallpaperSettingsViewModel.setUpdateModeBody(updateMode: UpdateMode) {
    val liveConfig: LiveConfig = updateLiveConfig { this.updateMode = updateMode }
    // Runs after the config write, so the state holds the config that update returned.
    newState { state -> state.copy(liveConfig = liveConfig, updateMode = updateMode) }
}
