/*
 * A circular icon button that fades and scales in or out as it is shown or hidden, and dims when
 * disabled. The visibility animation wraps a bordered circular Surface, which wraps an IconButton.
 * Default size, elevation and border width come from the dimensions composition local, and the
 * colours come from the Material theme.
 */
package app.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.theme.DimensionsProvider

/**
 * Default parameter values are read from composition locals at the call site, so callers inherit
 * the surrounding theme and dimensions unless they pass explicit values.
 */
@Composable
fun CircleButton(
    modifier: Modifier,
    @StringRes contentResId: Int,
    @DrawableRes iconResId: Int,
    visible: Boolean = true,
    enabled: Boolean = true,
    size: Dp = DimensionsProvider.LocalDimens.current.size,
    contentColor: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    backgroundColor: Color = MaterialTheme.colors.surface,
    elevation: Dp = DimensionsProvider.LocalDimens.current.elevation,
    onClick: () -> Unit,
) {
    // Animates towards 1 when enabled and 0.1 when disabled. A disabled button stays in the layout
    // as a faint circle rather than disappearing.
    val alpha by animateFloatAsState(targetValue = if (enabled) 1F else 0.1f)

    // Setting clip to false lets the circle and its shadow draw outside the animated bounds while
    // it grows from, or shrinks towards, the centre.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = expandIn(expandFrom = Alignment.Center, clip = false) + fadeIn(),
        exit = shrinkOut(shrinkTowards = Alignment.Center, clip = false) + fadeOut(),
    ) {
        // The alpha modifier fades the whole surface, including its border and icon, not just the
        // background.
        Surface(
            modifier = Modifier
                .size(size)
                .alpha(alpha),
            shape = CircleShape,
            color = backgroundColor,
            border = BorderStroke(
                width = DimensionsProvider.LocalDimens.current.borderWidth,
                color = MaterialTheme.colors.onBackground
            ),
            elevation = elevation
        ) {
            // The same enabled flag also goes to IconButton, so a dimmed button also ignores
            // clicks.
            IconButton(onClick = onClick, enabled = enabled) {
                Icon(painterResource(iconResId), stringResource(contentResId), tint = contentColor)
            }
        }
    }
}
