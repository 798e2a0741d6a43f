/*
 * Enum presets pair a location-request priority with title and description string resources and
 * flags for showing location, pulse and parallax. The extension turns any preset into a
 * LocationRequest carrying its priority.
 */
package com.calvevia.melvolor.model

import com.google.android.gms.location.LocationRequest
import com.calvevia.melvolor.R

enum class LiveConfig (
    val priority: Int = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
    val title: Int = R.string.empty_string,
    val text: Int = R.string.empty_string,
    val showLocation: Boolean = true,
    val isPulseEnabled: Boolean = false,
    val isParallaxEnabled: Boolean = false
) {
    NO_POWER(
        priority = LocationRequest.PRIORITY_NO_POWER,
        title = R.string.live_config_low_power,
        text = R.string.live_config_low_power_text,
        isPulseEnabled = false
    ),
    BALANCED(
        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY,
        title = R.string.live_config_balanced,
        text = R.string.live_config_balanced_text,
        isPulseEnabled = true
    ),
    REALTIME(
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY,
        title = R.string.live_config_realtime,
        text = R.string.live_config_realtime_text,
        isPulseEnabled = true,
        isParallaxEnabled = true
    ),
    /**
     * Takes every default: balanced-power priority, empty strings, location shown, pulse and
     * parallax off.
     */
    CUSTOM()
}

fun LiveConfig.createLocationRequest() = LocationRequest
    .create()
    .apply {
        // The qualified receiver is needed because inside apply a bare priority names the
        // request's own property.
        priority = this@createLocationRequest.priority
        // Only movements of at least one metre trigger updates.
        smallestDisplacement = 1F
    }
