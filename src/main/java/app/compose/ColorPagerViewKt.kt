/*
 * Shows a three-tab colour chooser whose panels (a colour wheel, a hex text field and a grid of
 * preset colours) all report a pick through one shared callback. The selected tab index is the
 * only state: a tab click writes it, the tab row reads it to place its indicator, and each panel
 * shows only while it equals that panel's index. The callback takes Any?, so what it receives
 * depends on the panel, for example a ColorEnvelope from the wheel.
 */
package app.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.calvevia.melvolor.R
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.calvevia.melvolor.model.view.LocationDotColorRowState

@Composable
fun ColorPagerView(hexColor: String, onColorChange: (Any?) -> Unit) {
    // Starts on the wheel tab and is only ever set from a tab's index, so it stays within 0 to 2
    // and the indicator's tabPositions lookup stays in range.
    val selectedTabIndex = remember { mutableStateOf(0) }
    // This order fixes the indexes the panels below test against: wheel 0, input 1, array 2.
    val tabs = arrayOf(
        stringResource(id = R.string.wheel),
        stringResource(id = R.string.input),
        stringResource(id = R.string.array)
    )
    // Remembered, so the preset list is built once and not again on every recomposition.
    val colors = remember { LocationDotColorRowState.generateRandomStateList() }
    Column(
        modifier = Modifier.fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabRow(
            selectedTabIndex = selectedTabIndex.value,
            backgroundColor = MaterialTheme.colors.background,
            contentColor = MaterialTheme.colors.surface,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.value]),
                    color = MaterialTheme.colors.onSurface)
            },
            tabs = {
                tabs.forEachIndexed { index, title ->
                    Tab(
                        selected = selectedTabIndex.value == index,
                        onClick = { selectedTabIndex.value = index },
                        text = { Text(text = title) }
                    )
                }
            }
        )
        // While one panel fades out and the next fades in, both stay in the Column until the exit
        // fade ends.
        AnimatedVisibility(visible = selectedTabIndex.value == 0, enter = fadeIn(), exit = fadeOut()) {
            // The wheel reports its starting colour when laid out; only the user's picks count.
            ColourWheelView(listener = remember(onColorChange) { ColorEnvelopeListener { envelope, fromUser -> if (fromUser) onColorChange(envelope) } })
        }
        AnimatedVisibility(visible = selectedTabIndex.value == 1, enter = fadeIn(), exit = fadeOut()) {
            // Keyed on the callback, so a new onColorChange from the caller replaces the
            // remembered one.
            ColourHexInput(hexColour = hexColor, onValueChange = remember(onColorChange) { onColorChange })
        }
        AnimatedVisibility(visible = selectedTabIndex.value == 2, enter = fadeIn(), exit = fadeOut()) {
            ColorArrayView(colorArrayStateList = colors, onItemClick = remember(onColorChange) { onColorChange })
        }
    }
}
