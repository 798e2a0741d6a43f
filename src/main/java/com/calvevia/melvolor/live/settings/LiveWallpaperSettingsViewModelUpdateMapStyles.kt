/*
 * Puts a freshly loaded set of map style lists, their selected types, the purchase flag and the
 * style config into screen state in one update.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.domain.MapStyle
import config.StyleConfig

internal suspend fun LiveWallpaperSettingsViewModel.updateMapStylesBody(
    defaultMapStyles: List<MapStyle>,
    darkMapStyles: List<MapStyle>,
    defaultMapStyleType: MapStyleType,
    darkMapStyleType: MapStyleType,
    isPurchase: Boolean,
    styleConfig: StyleConfig
) {
    // All six fields change in a single copy, so fields not listed here keep their previous
    // values.
    newState { state ->
        state.copy(
            defaultMapStyles = defaultMapStyles,
            darkMapStyles = darkMapStyles,
            defaultMapStyleType = defaultMapStyleType,
            darkMapStyleType = darkMapStyleType,
            isPurchase = isPurchase,
            styleConfig = styleConfig
        )
    }
}
