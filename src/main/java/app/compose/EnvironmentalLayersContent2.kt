/*
 * Environmental layer controls: a colour wheel tied to a selection callback, labels showing a map
 * type's display name, and a debug toggle label.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.skydoves.colorpickerview.ColorEnvelope as ColourValue
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType

@Composable
private fun AnimatedVisibilityScope.ColorPickerContent(onSelected: (ColourValue) -> Unit) {
    // Keyed on onSelected, so one listener survives recomposition until the callback changes; the
    // listener forwards only user picks.
    val source = remember(onSelected) { SelectionListener(onSelected) }
    ColourWheelView(listener = source)
}

@Composable
internal fun RowScope.AirQualityLayerLabel(target: AirQualityMapType) {
    Text(text = target.displayName)
}

@Composable
internal fun RowScope.PollenLayerLabel(target: PollenMapType) {
    Text(text = target.displayName)
}

@Composable
private fun RowScope.DebugToggleLabel(debugVisible: MutableState<Boolean>) {
    // Says Hide while the debug flag is set, Show otherwise.
    Text(
        text = if (debugVisible.value) {
            "Hide"
        } else {
            "Show"
        },
    )
}
