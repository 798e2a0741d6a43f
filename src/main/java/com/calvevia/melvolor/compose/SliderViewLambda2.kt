/*
 * Renders a labelled slider by handing label, value, range and callback straight to
 * SliderView.render.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import app.compose.SliderView
import kotlin.ranges.ClosedFloatingPointRange

class SliderViewLambda2(
    private val label: String,
    private val value: Float?,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val onValueChange: (Float) -> Unit,
) {
    @Composable
    fun Content() {
        // A null value is passed on unchanged, so SliderView.render decides how to show it.
        SliderView.render(text = label, sliderValue = value, onValueChange = onValueChange, range = valueRange)
    }
}
