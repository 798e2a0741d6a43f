/*
 * Renders a tab label as centred body1 text in the theme's onSurface colour.
 */
package com.calvevia.melvolor.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

internal class TabLabelContent(private val label: String) {
    @Composable
    operator fun invoke() {
        Text(label, color = MaterialTheme.colors.onSurface, textAlign = TextAlign.Center, style = MaterialTheme.typography.body1)
    }
}
