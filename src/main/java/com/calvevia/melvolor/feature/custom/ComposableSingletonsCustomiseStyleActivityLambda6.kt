/*
 * Emits one centred label in button typography reading the cancel string inside a Row content
 * scope, with top padding from AppTheme.dimens.spacing and black text at alpha 0.2. It draws the
 * same label as ComposableSingletonsCustomiseStyleActivityLambda1, but the two are separate
 * objects, so a change to one does not reach the other.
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

internal object ComposableSingletonsCustomiseStyleActivityLambda6 {
    @Suppress("UnusedReceiverParameter")

    @Composable
    fun RowScope.invoke() {
        Text(
            text = stringResource(Strings.cancel),
            modifier = Modifier.padding(top = AppTheme.dimens.spacing),
            textAlign = TextAlign.Center,
            color = Color.Black.copy(alpha = .2f),
            style = MaterialTheme.typography.button
        )
    }
}
