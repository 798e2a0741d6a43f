/*
 * Draws a title in h1 type and in the primary colour at 70% opacity. The text is picked by the
 * kind number given at construction, and two ready-made instances cover the community and exit
 * titles.
 */
package app.customise

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.map2.StringResources

class TitleTextLambda(private val kind: Int) {
    companion object {
        /**
         * Kind 0 selects the community string.
         */
        val communityTitle = TitleTextLambda(0)
        val exitTitle = TitleTextLambda(1)
    }

    @Composable
    operator fun invoke() {
        Text(
            text = when (kind) {
                // Any kind other than 0 shows the exit title, so exitTitle's 1 is not the only
                // value that does.
                0 -> stringResource(StringResources.community)
                else -> stringResource(StringResources.exit_title)
            },
            color = MaterialTheme.colors.primary.copy(alpha = 0.7f),
            style = MaterialTheme.typography.h1
        )
    }
}
