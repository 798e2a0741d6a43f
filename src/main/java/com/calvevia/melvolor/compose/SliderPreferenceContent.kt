/*
 * Shows a full-width-minus-20% slider tied to a caller-owned MutableState. Each drag step is
 * written straight into that state, and the final value reaches onChange only when the drag ends.
 */
package com.calvevia.melvolor.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.calvevia.melvolor.model.view.SliderPreferenceState

@Composable
internal fun SliderPreferenceContent(
    state: SliderPreferenceState,
    valueState: MutableState<Float>,
    onChange: (Float) -> Unit
) {
    val modifier = Modifier.fillMaxWidth(fraction = 0.8f)
    val value = valueState.value
    // The range is fixed at 0 to 17 with no steps, so the slider moves through continuous float
    // values within those bounds.
    val valueRange = 0f..17f
    // remember keys rebuild these handlers only when a different state object or callback is
    // passed. Otherwise the same instances are reused across recompositions.
    val onValueChange = remember(valueState) { SliderPreferenceValueChange(valueState) }
    val onValueFinished = remember(onChange, valueState) {
        SliderPreferenceValueFinished(onChange, valueState)
    }
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        valueRange = valueRange,
        onValueChangeFinished = onValueFinished
    )
}
