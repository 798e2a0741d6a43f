/*
 * Shows a single centred caption saying that no maps were found. QuaroTixContent uses it while its
 * style list is empty.
 */
package app.quarotix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.calvevia.melvolor.R
import app.theme.AppTheme

@Composable
internal fun NoMapsFoundContent() {
    // The row spans the full width and centres its child both ways, inset by the theme's content
    // padding. The message therefore sits in the middle of the space the caller gives it.
    Row(
        modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is also centre-aligned, so a message that wraps to several lines stays centred
        // under itself.
        Text(
            text = stringResource(id = R.string.no_maps_found),
            modifier = Modifier.padding(AppTheme.dimens.paddingSmall),
            color = MaterialTheme.colors.secondary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.caption,
        )
    }
}
