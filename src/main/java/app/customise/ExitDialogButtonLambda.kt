/*
 * Draws the exit label as centred, button-styled text inside a row, built the same way as the
 * cancel dialog label. The only differences are the string and a darker colour.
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

class ExitDialogButtonLambda {
    companion object {
        /**
         * Callers can reuse this single shared instance.
         */
        val instance = ExitDialogButtonLambda()
    }

    @Composable
    operator fun invoke(scope: RowScope) {
        val text = stringResource(StringResources.exit)
        val modifier = Modifier.padding(top = AppTheme.dimens.verticalPadding)
        val textAlign = TextAlign.Center
        val style = MaterialTheme.typography.button
        // The label uses 70% opacity, so it shows darker than the cancel labels at 20%.
        Text(text = text, modifier = modifier, color = Color.Black.copy(alpha = 0.7f), textAlign = textAlign, style = style)
    }
}
