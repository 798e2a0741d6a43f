/*
 * Turns pollen tiles on or off with a chosen map type, logging the request and writing both into
 * view state.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

fun MainViewModel.togglePollenTiles(
    enabled: Boolean,
    type: PollenMapType
) = viewModelScope.launch {
    Timber.i("togglePollenTiles(enabled=$enabled, type=${type.code})")
    // This has the same shape as toggleAirQualityTiles.
    newState {
        // updateMapState takes the current time in milliseconds, so it differs between calls even
        // when enabled and type repeat.
        copy(showPollenTiles = enabled, pollenMapType = type, updateMapState = Calendar.getInstance().timeInMillis)
    }
}
