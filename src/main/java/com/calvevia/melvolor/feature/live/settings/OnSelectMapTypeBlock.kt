package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.MapStyleType
import kotlinx.coroutines.CoroutineScope

/**
 * COMMUNITY styles come from the community list in the DEFAULT theme; other types filter repository
 * styles by type.
 */
fun onSelectMapTypeBlock(
    mapStyleType: MapStyleType,
    model: LiveWallpaperSettingsViewModel,
): suspend CoroutineScope.() -> Unit = {
    when (mapStyleType) {
        MapStyleType.COMMUNITY -> model.loadCommunityStyles(DisplayTheme.DEFAULT)

        else -> {
            // Only repository styles whose type matches are kept, so this list may be empty.
            val styles = model.mapStyleRepository.getStyles().filter { it.type == mapStyleType }
            model.updateMapStyles(light = styles, themeType = mapStyleType)
        }
    }
}
