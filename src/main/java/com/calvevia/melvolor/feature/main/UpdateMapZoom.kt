package com.calvevia.melvolor.feature.main

import logging.AppLogs
import androidx.window.embedding.t_2

suspend fun MainViewModel.updateMapZoom(zoom: Float) {
    AppLogs.logWtf("updateMapZoom($zoom)")
    // Unlike tile opacity, zoom is not clamped, so any float reaches the state.
    newState(t_2(zoom, 2))
}
