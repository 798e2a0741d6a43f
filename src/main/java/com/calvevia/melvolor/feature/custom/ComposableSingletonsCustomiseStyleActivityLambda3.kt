/*
 * Emits one centred label in button typography reading the save_and_exit string inside a Row
 * content scope, padded at the top by AppTheme.dimens.spacing.
 */
package com.calvevia.melvolor.feature.custom

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.calvevia.melvolor.compose.styles.AppTheme
import resources.Strings

internal object ComposableSingletonsCustomiseStyleActivityLambda3 {
    @Suppress("UnusedReceiverParameter")

    @Composable
    fun RowScope.invoke() {
        // Plain white at full opacity, unlike the faded black labels, so the text is legible only
        // where the enclosing content draws a non-white background.
        Text(
            text = stringResource(Strings.save_and_exit),
            modifier = Modifier.padding(top = AppTheme.dimens.spacing),
            textAlign = TextAlign.Center,
            color = Color.White,
            style = MaterialTheme.typography.button
        )
    }
}
