/*
 * Shows a hex colour input holding hexValue and passes every colour change it reports to onChange.
 */
package com.calvevia.melvolor.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import colour.ColourValue

internal class AnimatedHexInput(private val hexValue: String, private val onChange: (ColourValue) -> Unit) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {

        // Recreated only when onChange changes, which keeps the callback stable between
        // recompositions.
        val changedHexValue = remember(onChange) { ColourChangeHandler(onChange) }

        ColourHexInputView(hexValue, changedHexValue)
    }
}
