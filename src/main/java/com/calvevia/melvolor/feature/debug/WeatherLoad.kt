/*
 * Fetches current weather for the location state and reports it through loading, error and data
 * states. It logs the request, the loaded temperature with its unit, or the failure with its
 * throwable.
 */
package com.calvevia.melvolor.feature.debug

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.WeatherData
import com.calvevia.melvolor.model.repository.WeatherRepository
import logging.AppLogs

internal suspend fun loadWeather(
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    weather: MutableState<WeatherData?>,
    location: State<LatLng>
) {
    // Old data and error are cleared before the request, so while it runs the data state holds
    // null and not the previous result.
    isLoading.value = true
    errorMessage.value = null
    weather.value = null
    AppLogs.debug(
        "Loading weather data for coordinates: ${location.value}"
    )

    val result = WeatherRepository.getInstance().getCurrentWeather(
        latitude = location.value.latitude,
        longitude = location.value.longitude,
        forceRefresh = true
    )

    result.onSuccess {
        AppLogs.debug(
            "Weather data loaded: Temperature=${it.temperature.value}°${it.temperature.unit}"
        )
        weather.value = it
    }.onFailure {
        AppLogs.error(
            "Failed to load weather data",
            error = it
        )
        // Any failed result leaves a non-null error, with "Unknown error" used when the throwable
        // has no message.
        errorMessage.value = it.message ?: "Unknown error"
    }

    isLoading.value = false
}
