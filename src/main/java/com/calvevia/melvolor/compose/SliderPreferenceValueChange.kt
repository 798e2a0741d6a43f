/*
 * Slider change handler that writes each new position into the shared MutableState and calls no
 * other callback.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.MutableState

internal class SliderPreferenceValueChange(private val valueState: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(newValue: Float) {
        valueState.value = newValue
    }
}
