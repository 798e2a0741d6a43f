package com.calvevia.melvolor.feature.main

import logging.AppLogs
import kotlinx.coroutines.delay
import app.main.ui.MainViewState

suspend fun MainViewModel.showLabels(visible: Boolean) {
    // Toggle global map labels by adding a labels feature to the style.
    val labelsFeature = mapStyleRepository.createGlobalLabelsFeature(visible)

    // Get current style
    val current = this.state as MainViewState
    // This cast throws ClassCastException if state is not a MainViewState.
    val config = current.configAndStyle
    val style = config.mapStyle.copy(showLabels = visible)

    // Add feature
    style.addFeature(labelsFeature)
    // Only mapStyle is replaced; every other config field is carried over.
    val updated = config.copy(mapStyle = style)

    AppLogs.logWarning("showLabels $visible\njson:${updated.mapStyle.json}")
    // Persist and apply
    mapStyleRepository.storeStyle(updated.mapStyle)
    delay(100)
    setMapStyle(updated.mapStyle)
}
