/*
 * Keeps four screensaver settings as state flows: orbit duration in seconds, map mode, location
 * mode and whether the overlay is shown. Each flow is read once from the preference store when the
 * view model is built, defaulting to 60, "SATELLITE", "RANDOM" and true. The flows are never
 * re-read, so changes written to the same keys from elsewhere show up only in a new instance.
 * Readers collect the read-only flows and change values only through the setters.
 */
package com.calvevia.melvolor.feature.dream

import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import valvalio.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ValvaLioViewModel(private val repository: PreferenceStore) : ViewModel() {

    private val _orbitDuration = MutableStateFlow(
        repository.preferences.getInt("dream_orbit_duration", 60)
    )
    val orbitDuration: StateFlow<Int> = _orbitDuration.asStateFlow()

    /**
     * getString is nullable in its signature, so the elvis repeats the default for a stored null.
     */
    private val _mapMode = MutableStateFlow(
        repository.preferences.getString("dream_map_mode", "SATELLITE") ?: "SATELLITE"
    )
    val mapMode: StateFlow<String> = _mapMode.asStateFlow()

    private val _locationMode = MutableStateFlow(
        repository.preferences.getString("dream_location_mode", "RANDOM") ?: "RANDOM"
    )
    val locationMode: StateFlow<String> = _locationMode.asStateFlow()

    private val _showOverlay = MutableStateFlow(
        repository.preferences.getBoolean("dream_show_overlay", true)
    )
    val showOverlay: StateFlow<Boolean> = _showOverlay.asStateFlow()

    // Each setter stores the value under the key the dream service reads, then updates its flow.
    fun setOrbitDuration(seconds: Int) {
        repository.preferences.edit { putInt("dream_orbit_duration", seconds) }
        // An equal value emits nothing to collectors, but the preference is still rewritten; edit
        // applies by default, so the disk write is asynchronous.
        _orbitDuration.value = seconds
    }

    fun setMapMode(mode: String) {
        repository.preferences.edit { putString("dream_map_mode", mode) }
        _mapMode.value = mode
    }

    fun setLocationMode(mode: String) {
        repository.preferences.edit { putString("dream_location_mode", mode) }
        _locationMode.value = mode
    }

    fun setShowOverlay(show: Boolean) {
        repository.preferences.edit { putBoolean("dream_show_overlay", show) }
        _showOverlay.value = show
    }
}
