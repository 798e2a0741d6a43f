/*
 * Drag-end handler that reads the shared MutableState when called and passes its latest value to
 * onChange, for example 12.5 after a drag stops there.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.MutableState

internal class SliderPreferenceValueFinished(private val onChange: (Float) -> Unit, private val valueState: MutableState<Float>) : () -> Unit {
    override fun invoke() {
        onChange(valueState.value)
    }
}
