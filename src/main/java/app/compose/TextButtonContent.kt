/*
 * Draws a text button with rounded corners, a border in the theme's onBackground colour and a
 * surface background, labelled through ButtonLabelContent.
 */
package app.compose

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.AppTheme

@Composable
private fun AnimatedVisibilityScope.TextButtonContent(
    onClick: () -> Unit,
    enabled: Boolean,
    @StringRes labelRes: Int,
) {
    // Shape, border and colours are read from the current theme on each composition, so a theme
    // change restyles the button.
    val shape = RoundedCornerShape(AppTheme.dimens.cornerRadius)
    val stroke = BorderStroke(AppTheme.dimens.borderWidth, MaterialTheme.colors.onBackground)
    val colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface)

    Button(
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        border = stroke,
        colors = colors,
        content = { ButtonLabelContent(labelRes) },
    )
}
