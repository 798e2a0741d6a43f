/*
 * Two rounded buttons on the surface colour that fade in and out: one shows a string-resource
 * label and can be disabled, the other shows an icon with an optional label inside a border and is
 * always enabled.
 */
package app.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme

/**
 * The visible flag drives the fade, and the text parameter is a resource id resolved on each
 * composition.
 */
@Composable
fun TextButtonWithVisibility(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    enabled: Boolean = true,
    visible: Boolean = true,
    onClick: () -> Unit
) = AnimatedVisibility(visible = visible, modifier = modifier.semantics { }, enter = fadeIn(), exit = fadeOut()) {
    Button(onClick = onClick, shape = RoundedCornerShape(AppTheme.dimens.cornerRadius), enabled = enabled, colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface)) {
        Text(text = stringResource(id = text))
    }
}

/**
 * The text string is never drawn; when it is non-empty it becomes the accessibility description,
 * while description is the resource shown beside the icon.
 */
@Composable
fun TextButtonWithDescription(
    modifier: Modifier,
    @DrawableRes icon: Int,
    text: String?,
    @StringRes description: Int?,
    visible: Boolean,
    onClick: () -> Unit
) {
    // A null or empty text makes the semantics block set nothing.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.semantics { if (!text.isNullOrEmpty()) contentDescription = text },
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Button(
            onClick = onClick,
            enabled = true,
            shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
            border = BorderStroke(AppTheme.dimens.borderWidth, MaterialTheme.colors.onBackground),
            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
        ) {
            // The icon carries no description of its own, so any spoken label comes from the text
            // below or from the wrapper's semantics.
            Icon(painter = painterResource(id = icon), contentDescription = null)
            // With a null description, only the icon is shown.
            description?.let { Text(text = stringResource(id = it)) }
        }
    }
}
