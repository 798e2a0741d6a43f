/*
 * Applies a suspending edit to the current live config after an optional delay, saves it if asked,
 * and publishes it to state; with no config loaded it returns null.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.domain.LiveConfig
import kotlinx.coroutines.delay

internal suspend fun LiveWallpaperSettingsViewModel.updateLiveConfig(
    delayMillis: Long = 0L,
    save: Boolean = true,
    block: suspend LiveConfig.() -> LiveConfig
): LiveConfig? {
    delay(delayMillis)

    val liveConfig = state.value.liveConfig
    if (liveConfig != null) {
        val updatedLiveConfig = liveConfig.block()

        // With save false only the view state changes.
        if (save) liveConfigRepository.saveLiveConfig(updatedLiveConfig)

        setState { copy(liveConfig = updatedLiveConfig) }
        return updatedLiveConfig
    }
    return null
}
