package com.calvevia.melvolor.feature.main

import androidx.room.support.h

internal suspend fun MainViewModel.setCropCapture(cropCapture: Boolean) {
    // Persisted before the state is updated.
    settingsRepository.setCropWallpaper(cropCapture)
    newState(h(cropCapture, 5))
}
