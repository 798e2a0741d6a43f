package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.MapStyleType

suspend fun LiveWallpaperSettingsViewModel.onSelectMapTypeDark(mapType: MapStyleType) {
    // The type at ordinal 2 switches the display theme instead of loading a style list
    when (mapType.ordinal) {
        2 -> setDisplayTheme(DisplayTheme.DARK)
        else -> {
            // Only the dark arguments are given here; the light style list and type are left out.
            applyStyles(darkStyles = mapStyleRepository.getStyles().filter { it.type == mapType }, darkMapType = mapType)
        }
    }
}
