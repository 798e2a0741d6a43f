/*
 * Renders a preference's checkbox from state.isChecked and passes the user's requested checked
 * value unchanged to onCheckedChange.
 */
package com.calvevia.melvolor.compose

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import com.calvevia.melvolor.model.view.CheckedPreferenceState

@Composable
internal fun CheckBoxPreferenceContent(
    state: CheckedPreferenceState,
    onCheckedChange: (Boolean) -> Unit
) {
    Checkbox(checked = state.isChecked, onCheckedChange = onCheckedChange)
}
