/*
 * Lays out a button's content as an optional icon followed by its label text, in the same padded,
 * centred button style used for plain labels.
 */
package app.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

@Composable
private fun RowScope.IconTextButtonContent(
    @DrawableRes iconRes: Int?,
    @StringRes textRes: Int,
) {
    // With a null iconRes the icon is skipped and only the text shows.
    iconRes?.let { Icon(painterResource(it), contentDescription = "") }
    // Padding runs start, top, end, bottom: small on three sides, none below.
    Text(
        text = stringResource(textRes),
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
