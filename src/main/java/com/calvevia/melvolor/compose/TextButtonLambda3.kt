/*
 * Draws a bordered Material button with an optional icon followed by a label read from a string
 * resource. Corner radius, border width and text padding come from DimensionsAccessor.current().
 * The background uses the theme's surface colour and the border uses its onBackground colour.
 * Clicks go to the supplied callback, and a disabled button ignores them.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.DimensionsAccessor

class TextButtonLambda3(
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val icon: ImageVector?,
    private val textResId: Int,
) {
    /**
     * As an extension on AnimatedVisibilityScope, this can only be called from inside an
     * AnimatedVisibility content lambda.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val shape = RoundedCornerShape(DimensionsAccessor.current().cornerRadius)
        val colors = MaterialTheme.colors
        Button(
                onClick = onClick,
                enabled = enabled,
                shape = shape,
                border = BorderStroke(DimensionsAccessor.current().borderWidth, colors.onBackground),
                colors = ButtonDefaults.buttonColors(backgroundColor = colors.surface),
            ) {
                if (icon != null) {
                    // The icon gets an empty description, and the text label beside it carries the
                    // button's meaning.
                    Icon(imageVector = icon, contentDescription = "")
                }
                val dimens = DimensionsAccessor.current()
                Text(
                    text = stringResource(id = textResId),
                    modifier = Modifier.padding(start = dimens.padding, top = dimens.padding, end = dimens.padding),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button,
                )
            }
    }
}
