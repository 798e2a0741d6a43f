package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import java.util.Calendar
import kotlinx.coroutines.launch
import timber.log.Timber

fun MainViewModel.toggleAirQualityTiles(
    enabled: Boolean,
    type: AirQualityMapType
) = viewModelScope.launch {
    Timber.i("toggleAirQualityTiles(enabled=$enabled, type=${type.code})")
    // Stamps the current time so the map view applies the tile change.
    newState {
        copy(showAirQualityTiles = enabled, airQualityMapType = type, updateMapState = Calendar.getInstance().timeInMillis)
    }
}
