/*
 * Draws a loading spinner made of two circular progress indicators in one top-start box, and fades
 * it in and out with a visibility flag. LoadingView wraps the drawing in AnimatedVisibility using
 * the app's fade transitions, so the private content only runs inside that scope.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.theme.Transitions

@Composable
private fun AnimatedVisibilityScope.LoadingIndicatorContent(
    modifier: Modifier,
    colour: Color,
) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(
            modifier = modifier.size(AppTheme.dimens.indicatorSize),
            color = colour,
        )
        // Same outer size as the first ring, but the medium padding shrinks the drawn ring inside
        // it, and the 180 degree turn starts it half a revolution round.
        CircularProgressIndicator(
            modifier = modifier
                .size(AppTheme.dimens.indicatorSize)
                .padding(AppTheme.dimens.paddingMedium)
                .rotate(180f),
            color = colour,
        )
    }
}

/**
 * Fades the loading indicator in and out with visible. Without a colour it takes the theme's
 * secondary colour.
 */
@Composable
fun LoadingView(modifier: Modifier, visible: Boolean, color: Color = MaterialTheme.colors.secondary) {
    AnimatedVisibility(visible, enter = Transitions.fadeIn, exit = Transitions.fadeOut) {
        LoadingIndicatorContent(modifier, color)
    }
}
