/*
 * Draws the dialog's cancel label as centred, button-styled text inside a row, with the same look
 * as CancelButtonLambda. The string, padding, alignment and typography are read into locals first,
 * then passed to one Text call.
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

class CancelDialogButtonLambda {
    companion object {
        /**
         * Callers can reuse this single shared instance.
         */
        val instance = CancelDialogButtonLambda()
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        // The string and typography are resolved during composition, so they follow the current
        // locale and MaterialTheme.
        val text = stringResource(StringResources.cancel)
        val modifier = Modifier.padding(top = AppTheme.dimens.verticalPadding)
        val textAlign = TextAlign.Center
        val style = MaterialTheme.typography.button
        // The colour is black at 20% opacity, the same faint shade as the plain cancel label.
        Text(
            text = text,
            modifier = modifier,
            color = Color.Black.copy(alpha = 0.2f),
            textAlign = textAlign,
            style = style,
        )
    }
}
