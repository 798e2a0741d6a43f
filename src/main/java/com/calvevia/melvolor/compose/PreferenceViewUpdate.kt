package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.PreferenceView
import com.calvevia.melvolor.model.view.PreferenceState

@Composable
private fun PreferenceViewUpdate(
    state: PreferenceState,
    modifier: Modifier,
    trailingContent: (@Composable () -> Unit)?,
    expandedContent: (@Composable () -> Unit)?
) {
    // Passes all four arguments to PreferenceView; a null trailing slot draws nothing.
    PreferenceView(state, modifier, trailingContent ?: {}, expandedContent)
}
