package com.calvevia.melvolor.feature.main

import logging.AppLogs
import app.mapstyles.StylesSheetSwitchAction
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType

suspend fun MainViewModel.toggleAirQualityTiles(
    enabled: Boolean,
    type: AirQualityMapType
) {
    // The log shows only styleLayerId, while the action carries the whole type.
    AppLogs.logInfo("toggleAirQualityTiles(enabled=$enabled, type=${type.styleLayerId})")
    newState(
        StylesSheetSwitchAction(
            3,
            enabled,
            type
        )
    )
}
