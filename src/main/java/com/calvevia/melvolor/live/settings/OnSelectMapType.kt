package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.MapStyleType

/**
 * Light-theme counterpart of onSelectMapTypeDark, which fills the dark slots instead.
 */
suspend fun LiveWallpaperSettingsViewModel.onSelectMapType(mapType: MapStyleType) {
    // The type at ordinal 2 switches the display theme instead of loading a style list
    when (mapType.ordinal) {
        2 -> setDisplayTheme(DisplayTheme.DEFAULT)
        else -> {
            // An empty filter result is still passed on to applyStyles.
            applyStyles(styles = mapStyleRepository.getStyles().filter { it.type == mapType }, mapType = mapType)
        }
    }
}
