/*
 * Composable wrapper that renders a colour wheel view with the modifier given at construction.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import wheel.ColourWheelModifier

internal class ColourWheelViewScope(private val modifier: ColourWheelModifier) {
    @Composable
    operator fun invoke() {
        ColourWheelView(modifier)
    }
}
