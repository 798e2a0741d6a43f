package com.calvevia.melvolor.feature.main

import androidx.window.embedding.t_2
import logging.AppLogs

suspend fun MainViewModel.setTileOpacity(opacity: Float) {
    // Out-of-range input is clamped, not rejected: 1.4 becomes 1.0 and -0.2 becomes 0.0.
    val clampedOpacity = opacity.coerceIn(0f, 1f)
    AppLogs.logInfo("setTileOpacity($clampedOpacity)")
    newState(t_2(clampedOpacity, 1))
}
