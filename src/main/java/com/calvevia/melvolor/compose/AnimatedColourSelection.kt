/*
 * Shows a colour wheel that forwards user-driven colour changes to onSelect.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import colour.ColourValue
import wheel.ColourWheelModifier

internal class AnimatedColourSelection(private val onSelect: (ColourValue) -> Unit) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {

        // Remembered per onSelect so the wheel modifier gets a stable handler across
        // recompositions.
        val changedSelectedColour = remember(onSelect) { SelectedColourHandler(onSelect) }
        ColourWheelView(ColourWheelModifier(changedSelectedColour))
    }
}
