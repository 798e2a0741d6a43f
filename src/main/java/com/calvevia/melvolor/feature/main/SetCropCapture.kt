/*
 * Saves the crop choice to settings and mirrors it into the live config, which snapshot saving
 * reads.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MainViewModel.setCropCapture(cropCapture: Boolean) = viewModelScope.launch {
    settingsRepository.setCropWallpaper(cropCapture)
    newState { copy(configAndStyle = configAndStyle.copy(liveConfig = configAndStyle.liveConfig.copy(crop = cropCapture))) }
}
