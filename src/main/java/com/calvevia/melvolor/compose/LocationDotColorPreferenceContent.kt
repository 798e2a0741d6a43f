/*
 * Draws the preference's colour swatch as a 32dp circle filled with the state's colour and
 * outlined in the theme's onSurface colour.
 */
package com.calvevia.melvolor.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.calvevia.melvolor.model.view.LocationDotColorPreferenceState

@Composable
internal fun LocationDotColorPreferenceContent(state: LocationDotColorPreferenceState) {
    // Color(state.color) builds the fill from the stored value. Because border comes after
    // background in the chain, the outline is drawn over the fill's edge, and both use CircleShape
    // so the square box appears round.
    return Box(
        modifier = Modifier
            .size(32.dp)
            .background(color = Color(state.color), shape = CircleShape)
            .border(AppTheme.dimens.borderWidth, MaterialTheme.colors.onSurface, CircleShape)
    )
}
