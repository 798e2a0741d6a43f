/*
 * Draws a circular, bordered icon button as a composable lambda with an AnimatedVisibilityScope
 * receiver, so an instance can be passed where such animated content is expected, though the scope
 * is never read. Every visual and behavioural choice comes from the constructor. The opacity is
 * read from a State during composition, so changing that state recomposes the surface with the new
 * alpha.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.calvevia.melvolor.compose.styles.DimensLocal

private class CircleButtonContent(
    private val modifier: Modifier,
    private val size: Dp,
    private val background: Color,
    private val elevation: Dp,
    private val alphaState: State<Float>,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val icon: ImageVector,
    private val contentDescriptionRes: Int,
    private val tint: Color,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Read from the composition local, so the border width follows whichever DimensLocal value
        // the surrounding tree provides.
        val current = DimensLocal.current
        Surface(
            modifier = modifier
                .size(size)
                .alpha(alphaState.value),
            shape = CircleShape,
            color = background,
            border = BorderStroke(
                width = current.border,
                color = MaterialTheme.colors.onBackground
            ),
            elevation = elevation
        ) {
            // The IconButton inside takes the clicks and the enabled flag, while the Surface only
            // supplies the shape, colour, border and elevation.
            IconButton(
                onClick = onClick, enabled = enabled
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = stringResource(contentDescriptionRes),
                    tint = tint
                )
            }
        }
    }
}
