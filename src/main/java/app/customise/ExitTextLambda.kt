/*
 * Draws the exit explanation text across the full width, left-aligned at the start side, in faint
 * h4 type, through one shared instance.
 */
package app.customise

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.map2.StringResources

class ExitTextLambda {
    companion object {
        val instance = ExitTextLambda()
    }

    @Composable
    operator fun invoke() {
        // fillMaxWidth with TextAlign.Start lines the text up with the start edge of its
        // container, not its centre.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringResources.exit_text),
            color = Color.Black.copy(alpha = 0.3f),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.h4,
        )
    }
}
