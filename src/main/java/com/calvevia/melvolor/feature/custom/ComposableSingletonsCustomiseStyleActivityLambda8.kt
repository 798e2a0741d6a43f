/*
 * Renders the community string as one h1 heading in the theme's primary colour at 70% alpha, with
 * no modifier, leaving size and placement to the caller's layout.
 */
package com.calvevia.melvolor.feature.custom

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.map2.StringResources as Strings

internal object ComposableSingletonsCustomiseStyleActivityLambda8 {
    @Composable
    fun invoke() {
        Text(
            text = stringResource(Strings.community),
            color = MaterialTheme.colors.primary.copy(alpha = 0.7f),
            style = MaterialTheme.typography.h1
        )
    }
}
