/*
 * Replaces the map style selection fields of the settings state in one copy, so both style lists,
 * both chosen styles, the isFrom flag and the bias change together.
 */
package com.calvevia.melvolor.feature.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.MapStyleType
import kotlinx.coroutines.launch
import styles.StyleBias

internal fun LiveWallpaperSettingsViewModel.updateMapStyles(
    mapStyles: List<MapStyleType>,
    mapFlow: List<MapStyleType>,
    style: MapStyleType,
    other: MapStyleType,
    isFrom: Boolean,
    bias: StyleBias
) {
    viewModelScope.launch {
        // mapFlow is stored as previewStyles.
        setState {
            copy(
                mapStyles = mapStyles,
                previewStyles = mapFlow,
                style = style,
                otherStyle = other,
                isFrom = isFrom,
                bias = bias
            )
        }
    }
}
