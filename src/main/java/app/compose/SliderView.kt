/*
 * Shows a title above a slider inside a flat, white, rounded card. The value is not stored here.
 * The caller must feed the new value from onValueChange back in as sliderValue, or the thumb will
 * not move.
 */
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

object SliderView {
    @Composable
    fun render(
        text: String,
        sliderValue: Float?,
        range: ClosedFloatingPointRange<Float>,
        onValueChange: (Float) -> Unit
    ) {
        // Zero elevation means no shadow. The white background is fixed and does not follow the
        // theme surface color.
        Card(
            shape = RoundedCornerShape(12.dp),
            modifier = Modifier.padding(vertical = 8.dp),
            elevation = 0.dp,
            backgroundColor = Color.White
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title uses the h5 style, centered, in the theme's onSurface color.
                Text(
                    text = text,
                    style = MaterialTheme.typography.h5,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colors.onSurface
                )
                // A null sliderValue is shown as 0f. For example, with range 0f..1f the thumb sits
                // at the left end.
                Slider(
                    value = sliderValue ?: 0f,
                    onValueChange = onValueChange,
                    valueRange = range,
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
    }
}
