/*
 * Builds the dropdown content for picking an air quality map layer, and the menu items for picking
 * a pollen layer. The caller owns the selection and the open or closed state as MutableState
 * objects. Clicking an item reports the choice through onTypeSelected, with the other layer family
 * passed as null. It then stores the choice in the selected state and closes the menu by setting
 * expandedState to false. The air quality version also draws the read-only field that shows the
 * current choice and opens the menu.
 */
package app.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType

// Composed lambda used inside ExposedDropdownMenuBox
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownMenuBoxScope.EnvironmentalDropdownBoxLambda(
    selectedTypeState: MutableState<AirQualityMapType>,
    expandedState: MutableState<Boolean>,
    onTypeSelected: (AirQualityMapType?, PollenMapType?) -> Unit
) {
    // The field is read-only and onValueChange does nothing, so its text changes only when
    // selectedTypeState changes; the trailing arrow follows expandedState.
    OutlinedTextField(
        value = selectedTypeState.value.displayName,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(),
        readOnly = true,
        label = { Text(stringResource(R.string.map_type)) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedState.value) },
        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
    )
    // Dismissing the menu, for example by tapping outside it, only collapses it and leaves the
    // current selection as it was.
    ExposedDropdownMenu(
        expanded = expandedState.value,
        onDismissRequest = { expandedState.value = false },
    ) {
        // Adds one item for each AirQualityMapType entry, in enum declaration order. The callback
        // gets null as the pollen argument, so a receiver can tell which layer family changed.
        AirQualityMapType.entries.forEach { type: AirQualityMapType ->
            DropdownMenuItem(
                onClick = {
                    onTypeSelected(type, null)
                    selectedTypeState.value = type
                    expandedState.value = false
                },
                content = { AirQualityLayerLabel(type) }
            )
        }
    }
}

// Menu items of the pollen layer dropdown
@Composable
fun ColumnScope.PollenDropdownMenuItems(
    selectedTypeState: MutableState<PollenMapType>,
    expandedState: MutableState<Boolean>,
    onTypeSelected: (AirQualityMapType?, PollenMapType?) -> Unit
) {
    // Mirrors the air quality items but passes null as the air quality argument. The caller must
    // place these items inside a menu that reads the same expandedState, or closing has no effect.
    PollenMapType.entries.forEach { type: PollenMapType ->
        DropdownMenuItem(
            onClick = {
                onTypeSelected(null, type)
                selectedTypeState.value = type
                expandedState.value = false
            },
            content = { PollenLayerLabel(type) }
        )
    }
}
