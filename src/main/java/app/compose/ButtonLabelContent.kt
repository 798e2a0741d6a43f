/*
 * Shows a button label as centred text from a string resource, styled with the theme's button
 * typography.
 */
package app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
internal fun RowScope.ButtonLabelContent(labelRes: Int) {
    // Padding arguments run start, top, end, bottom, so the label gets the small theme padding on
    // three sides and none below it.
    Text(
        text = stringResource(labelRes),
        modifier = Modifier.padding(
            AppTheme.dimens.paddingSmall,
            AppTheme.dimens.paddingSmall,
            AppTheme.dimens.paddingSmall,
            0.dp,
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.button,
    )
}
