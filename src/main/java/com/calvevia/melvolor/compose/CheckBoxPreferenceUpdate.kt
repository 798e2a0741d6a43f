/*
 * A private composable that passes the checkbox state and change callback, unchanged and in that
 * order, to CheckBoxPreference.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import app.compose.CheckBoxPreference
import com.calvevia.melvolor.model.view.CheckedPreferenceState

@Composable
private fun CheckBoxPreferenceUpdate(
    state: CheckedPreferenceState,
    onCheckedChange: (Boolean) -> Unit
) {
    CheckBoxPreference(state, onCheckedChange)
}
