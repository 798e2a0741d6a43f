/*
 * Shows a colour array over Long items, passing each clicked item to onSelect as a ColourValue.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import colour.ColourValue

internal class AnimatedColorArray(
    private val items: List<Long>,
    private val onSelect: (ColourValue) -> Unit
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Keyed on onSelect so the handler is rebuilt only when the callback changes.
        val onClick = remember(onSelect) { LongToColourHandler(onSelect) }
        ColorArrayView(items, onClick)
    }
}
