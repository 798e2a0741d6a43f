/*
 * Renders the community_upload_desc string as a full-width, start-aligned h4 paragraph in black at
 * alpha 0.3, taking no parameters and keeping no state.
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
internal object ComposableSingletonsCustomiseStyleActivityLambda9 {
    @Composable
    fun invoke() {
        // The colour is a fixed black rather than a theme colour, so this text does not follow
        // MaterialTheme colour changes; only its typography does.
        Text(
            text = stringResource(Strings.community_upload_desc),
            modifier = Modifier.fillMaxWidth(),
            color = Color.Black.copy(alpha = .3f),
            style = MaterialTheme.typography.h4,
            textAlign = TextAlign.Start
        )
    }
}
