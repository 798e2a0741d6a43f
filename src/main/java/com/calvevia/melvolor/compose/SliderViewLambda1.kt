/*
 * Draws a labelled slider: a centred, heading-styled label above a Material slider, inside a
 * padded column stacked from the top. The caller supplies the value, range and change callback,
 * and the slider reports drags through that callback.
 */
package com.calvevia.melvolor.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.ranges.ClosedFloatingPointRange

class SliderViewLambda1(
    private val label: String,
    private val value: Float?,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = label,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
            )

            // A null value is shown as 0F. The slider keeps no position of its own, so it moves
            // only when the caller passes a new value back in.
            Slider(
                value = value ?: 0F,
                onValueChange = onValueChange,
                modifier = Modifier
                    .padding(horizontal = 4.dp),
                valueRange = valueRange,
            )
        }
    }
}
