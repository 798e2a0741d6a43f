/*
 * Fetches air quality for the point in the location state and reports the outcome through three
 * Compose states: a loading flag, an error message and the data. Each call clears the old data and
 * error, requests with forceRefresh set, then fills either the data or the error before it clears
 * the flag.
 */
package com.calvevia.melvolor.feature.debug

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.model.repository.AirQualityRepository
import logging.AppLogs

internal suspend fun loadAirQuality(
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    airQuality: MutableState<AirQualityData?>,
    location: State<LatLng>
) {
    isLoading.value = true
    errorMessage.value = null
    airQuality.value = null
    AppLogs.debug(
        "Loading air quality for coordinates: ${location.value}"
    )

    val result = AirQualityRepository.getInstance().getAirQuality(
        latitude = location.value.latitude,
        longitude = location.value.longitude,
        forceRefresh = true
    )

    result.onSuccess {
        AppLogs.debug(
            "Air quality data loaded: AQI=${it.aqi}, Category=${it.category}"
        )
        airQuality.value = it
    }.onFailure {
        AppLogs.error(
            "Failed to load air quality data",
            error = it
        )
        // A failure whose throwable has no message still sets the fixed text "Unknown error", so
        // the error state is non-null after any failed result.
        errorMessage.value = it.message ?: "Unknown error"
    }

    isLoading.value = false
}
