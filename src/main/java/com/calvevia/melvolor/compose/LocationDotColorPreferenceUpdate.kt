/*
 * A private composable that passes the colour state and click callback unchanged to
 * LocationDotColorPreference, adding no layout or behaviour of its own.
 */
package com.calvevia.melvolor.compose

import androidx.compose.runtime.Composable
import app.compose.LocationDotColorPreference
import com.calvevia.melvolor.model.view.LocationDotColorPreferenceState

@Composable
private fun LocationDotColorPreferenceUpdate(
    state: LocationDotColorPreferenceState,
    onClick: () -> Unit
) {
    LocationDotColorPreference(state, onClick)
}
