/*
 * Shows the selected pollen map type in a read-only outlined field inside an exposed dropdown box,
 * with a menu whose items come from the caller. The caller owns both the selection and the
 * open/closed flag as MutableState objects. So the menu items must write selectedMapType and reset
 * expanded themselves; this function only closes the menu on dismiss.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.map.environmental.PollenMapType

/**
 * This extends ExposedDropdownMenuBoxScope, so it can only be called inside
 * ExposedDropdownMenuBox, which supplies ExposedDropdownMenu.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownMenuBoxScope.PollenMapTypeDropdown(
    selectedMapType: MutableState<PollenMapType>,
    expanded: MutableState<Boolean>,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Read-only field showing the selected type; the menu below does the picking
    OutlinedTextField(
        value = selectedMapType.value.displayName,
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(),
        readOnly = true,
        label = { Text(stringResource(R.string.map_type)) },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        isError = false,
        colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
    )
    // Dismissing by tapping outside only clears expanded and leaves selectedMapType unchanged.
    ExposedDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        content = content,
    )
}
