/*
 * Shows a continuous slider from 20 to 120 that is bound to a MutableFloatState owned by the
 * caller. While dragging, only that state is written, which is enough to redraw the thumb.
 * onOrbitSpeedChange fires once, when the gesture ends, with the final value.
 */
package valvalio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun OrbitSpeedContent(
    orbitSpeed: MutableFloatState,
    onOrbitSpeedChange: (Float) -> Unit
) {
    Slider(
        value = orbitSpeed.floatValue,
        onValueChange = { orbitSpeed.floatValue = it },
        valueRange = 20f..120f,
        onValueChangeFinished = { onOrbitSpeedChange(orbitSpeed.floatValue) },
        steps = 0,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    )
}
