/*
 * A private composable that passes the slider state, finish callback and change callback unchanged
 * to SliderPreference.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import com.calvevia.melvolor.model.view.SliderPreferenceState

@Composable
private fun SliderPreferenceUpdate(state: SliderPreferenceState, onFinished: () -> Unit, onChange: (Float) -> Unit) {
    SliderPreference(state, onFinished, onChange)
}
