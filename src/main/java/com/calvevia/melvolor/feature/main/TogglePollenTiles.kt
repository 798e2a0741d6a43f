package com.calvevia.melvolor.feature.main

import logging.AppLogs
import app.mapstyles.StylesSheetSwitchAction
import com.calvevia.melvolor.feature.map.environmental.PollenMapType

suspend fun MainViewModel.togglePollenTiles(
    enabled: Boolean,
    type: PollenMapType
) {
    AppLogs.logInfo("togglePollenTiles(enabled=$enabled, type=${type.styleLayerId})")
    // This has the same shape as toggleAirQualityTiles but uses tag 4 instead of 3.
    newState(StylesSheetSwitchAction(4, enabled, type))
}
