/*
 * Applies a chosen map style to view state; a null style does nothing.
 */
package com.calvevia.melvolor.feature.main

import com.calvevia.melvolor.model.domain.MapStyle
import app.mapstyles.StyleSelectionLambda

internal suspend fun MainViewModel.setMapStyle(style: MapStyle?) {
    newState(StyleSelectionLambda(style ?: return, 2))
}
