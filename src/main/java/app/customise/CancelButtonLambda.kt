/*
 * Draws the cancel label as centred, button-styled text for use inside a row, through one shared
 * instance whose invoke takes the RowScope.
 */
package app.customise

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.map2.StringResources
import app.theme.AppTheme

class CancelButtonLambda {
    companion object {
        /**
         * Callers can pass this same instance every time instead of creating a new object.
         */
        val instance = CancelButtonLambda()
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        // The label is black at 20% opacity and is padded only at the top, using the theme's
        // vertical padding.
        Text(
            modifier = Modifier.padding(top = AppTheme.dimens.verticalPadding),
            text = stringResource(StringResources.cancel),
            color = Color.Black.copy(alpha = 0.2f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button,
        )
    }
}
