/*
 * Builds a colour sheet pager's tabs, one per label, and the location dot colour picker. All tabs
 * share one mutable position with the caller: tapping a tab writes its index there, and the tab
 * whose index matches is shown as selected.
 */
package app.compose

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.main.ui.MainViewState
import com.calvevia.melvolor.feature.color.LocationDotColorBottomSheet

@Composable
private fun ColorPagerContent(
    labels: Array<String>,
    sheetPosition: MutableState<Int>,
) {
    labels.forEachIndexed { index, string ->
        Tab(
            selected = sheetPosition.value == index,
            modifier = Modifier,
            onClick = { sheetPosition.value = index },
            text = { CenteredText(string) },
        )
    }
}

@Composable
private fun LocationDotColorContent(
    state: State<MainViewState?>,
    sheet: LocationDotColorBottomSheet,
) {
    // The view state must be non-null here, or the assertion throws.
    LocationDotColorPicker(
        colourHex = state.value!!.locationDotColourHex,
        onColorSelected = sheet.onColorSelected,
    )
}
