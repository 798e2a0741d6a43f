/*
 * Emits one centred label in button typography reading the exit string inside a Row content scope,
 * with top padding taken from the shared AppTheme spacing dimension; it has no parameters or
 * state.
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

@Suppress("MagicNumber")
internal object ComposableSingletonsCustomiseStyleActivityLambda2 {
    @Suppress("UnusedReceiverParameter")

    @Composable
    fun RowScope.invoke() {
        // Alpha 0.7 makes this label 70% opaque black, so it reads darker than the 0.2-alpha
        // cancel label drawn the same way.
        Text(
            text = stringResource(Strings.exit),
            modifier = Modifier.padding(top = AppTheme.dimens.spacing),
            textAlign = TextAlign.Center,
            color = Color.Black.copy(alpha = .7f),
            style = MaterialTheme.typography.button
        )
    }
}
