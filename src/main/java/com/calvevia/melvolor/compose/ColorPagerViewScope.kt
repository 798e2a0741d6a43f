/*
 * Renders a colour pager view for label, forwarding its selections to onSelect.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import colour.ColourValue

internal class ColorPagerViewScope(private val label: String, private val onSelect: (ColourValue) -> Unit) {
    @Composable
    operator fun invoke() {
        ColorPagerView(label, onSelect)
    }
}
