/*
 * Emits one centred, white label in button typography reading the sign_in string inside a Row
 * content scope, padded on start, top and end from the DimensionsAccessor dimensions rather than
 * from AppTheme.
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
import dimensions.DimensionsAccessor
import resources.Strings

@Suppress("MagicNumber")
internal object ComposableSingletonsCustomiseStyleActivityLambda7 {
    @Suppress("UnusedReceiverParameter")

    @Composable
    fun RowScope.invoke() {
        // DimensionsAccessor.dimens() is called once per edge. Start and end both take the
        // horizontal value, so the label is inset evenly on both sides, while top takes the
        // vertical value and bottom stays zero.
        Text(
            text = stringResource(Strings.sign_in),
            modifier = Modifier.padding(
                start = DimensionsAccessor.dimens().horizontal,
                top = DimensionsAccessor.dimens().vertical,
                end = DimensionsAccessor.dimens().horizontal
            ),
            textAlign = TextAlign.Center,
            color = Color.White,
            style = MaterialTheme.typography.button
        )
    }
}
