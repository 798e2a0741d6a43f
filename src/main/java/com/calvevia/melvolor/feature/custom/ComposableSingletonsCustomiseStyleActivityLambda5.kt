/*
 * Renders the exit_text string as a full-width, start-aligned h4 paragraph in 30% opaque black,
 * with no parameters or state.
 */
package com.calvevia.melvolor.feature.custom

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.map2.StringResources as Strings

@Suppress("MagicNumber")
internal object ComposableSingletonsCustomiseStyleActivityLambda5 {
    @Composable
    fun invoke() {
        // fillMaxWidth gives the Text the whole available width, so TextAlign.Start places wrapped
        // lines against the leading edge instead of the Text shrinking to the width of its
        // content.
        Text(
            text = stringResource(Strings.exit_text),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black.copy(alpha = .3f),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Start
        )
    }
}
