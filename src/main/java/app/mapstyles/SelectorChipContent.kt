/*
 * A chip label that shows one string resource as centred, bold caption text. Content is an
 * extension on RowScope, so it can only be called from a Row-scoped slot; SelectorChip reaches it
 * with with(SelectorChipContent(labelRes)) { Content() } inside the Chip content lambda.
 */
package app.mapstyles

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.calvevia.melvolor.compose.styles.AppTheme

internal class SelectorChipContent(@param:StringRes private val labelRes: Int) {
    @Composable
    fun RowScope.Content() {
        // The text uses the theme's surface colour because SelectorChip draws it over a
        // secondary-coloured chip background.
        Text(
            text = stringResource(labelRes),
            modifier = Modifier.padding(AppTheme.dimens.padding),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.caption,
            color = MaterialTheme.colors.surface
        )
    }
}
