package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.MapStyleType
import kotlinx.coroutines.CoroutineScope

fun onSelectMapTypeDarkBlock(
    mapStyleType: MapStyleType,
    model: LiveWallpaperSettingsViewModel,
): suspend CoroutineScope.() -> Unit = {
    when (mapStyleType) {
        // Dark counterpart of the light block: COMMUNITY loads community styles for the DARK theme.
        MapStyleType.COMMUNITY -> model.loadCommunityStyles(DisplayTheme.DARK)

        else -> {
            // The filtered list goes in as darkStyles with darkMapStyleType, not the light
            // arguments.
            model.updateMapStyles(dark = model.mapStyleRepository.getStyles().filter { it.type == mapStyleType }, styleApiType = mapStyleType)
        }
    }
}
