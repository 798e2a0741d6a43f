/*
 * Fetches a five-day pollen forecast for the location state and reports it through loading, error
 * and data states. Each call clears the old values, requests with forceRefresh set, fills either
 * the data or the error, then clears the flag.
 */
package com.calvevia.melvolor.feature.debug

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.model.repository.PollenRepository
import logging.AppLogs

internal suspend fun loadPollen(
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    pollen: MutableState<PollenData?>,
    location: State<LatLng>
) {
    isLoading.value = true
    errorMessage.value = null
    pollen.value = null
    AppLogs.debug(
        "Loading pollen data for coordinates: ${location.value}"
    )

    val result = PollenRepository.getInstance().getPollenForecast(
        latitude = location.value.latitude,
        longitude = location.value.longitude,
        days = 5,
        forceRefresh = true
    )

    result.onSuccess {
        // Only counts are logged: how many pollen types and how many daily forecasts the result
        // holds.
        AppLogs.debug(
            "Pollen data loaded: ${it.pollenTypes.size} pollen types, ${it.dailyForecasts.size} days forecast"
        )
        pollen.value = it
    }.onFailure {
        AppLogs.error(
            "Failed to load pollen data",
            error = it
        )
        // A failure with no message sets "Unknown error", while loadEnvironmentalData falls back
        // to the throwable's own text instead.
        errorMessage.value = it.message ?: "Unknown error"
    }

    isLoading.value = false
}
