/*
 * Runs three fetches in turn, against the air quality, pollen and weather repositories, each with
 * forceRefresh set. Every stage follows the same cycle: set its loading flag, clear its error and
 * data, store either the result or an error text, then clear the flag. A failed stage does not
 * stop the later stages, and this path writes no log output.
 */
package com.calvevia.melvolor.feature.debug

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.model.WeatherData
import com.calvevia.melvolor.model.repository.AirQualityRepository
import com.calvevia.melvolor.model.repository.PollenRepository
import com.calvevia.melvolor.model.repository.WeatherRepository
import kotlinx.coroutines.delay

// Loads air quality, pollen and weather one after another, pausing between requests.
internal suspend fun loadEnvironmentalData(
    isAirQualityLoading: MutableState<Boolean>,
    airQualityErrorMessage: MutableState<String?>,
    airQuality: MutableState<AirQualityData?>,
    location: State<LatLng>,
    isPollenLoading: MutableState<Boolean>,
    pollenErrorMessage: MutableState<String?>,
    pollen: MutableState<PollenData?>,
    isWeatherLoading: MutableState<Boolean>,
    weatherErrorMessage: MutableState<String?>,
    weather: MutableState<WeatherData?>
) {

    isAirQualityLoading.value = true
    airQualityErrorMessage.value = null
    airQuality.value = null

    // The location is read again when each stage starts, so if it changes during the run, the
    // later stages use the new point.
    val airQualityResult = AirQualityRepository.getInstance()
        .getAirQuality(
            latitude = location.value.latitude,
            longitude = location.value.longitude,
            forceRefresh = true
        )

    airQualityResult.onSuccess {
        airQuality.value = it
    }.onFailure {
        // A failure without a message falls back to the exception's description, so the error
        // is never left null.
        airQualityErrorMessage.value = it.message ?: it.toString()
    }

    isAirQualityLoading.value = false


    // The two pauses add at least 1000 ms to a full run, on top of the three request times, and
    // each stage's flag is already false before its pause.
    delay(500)

    isPollenLoading.value = true
    pollenErrorMessage.value = null
    pollen.value = null

    // No days argument is passed here, unlike in loadPollen, so the repository's default forecast
    // length applies.
    val pollenResult = PollenRepository.getInstance()
        .getPollenForecast(
            latitude = location.value.latitude,
            longitude = location.value.longitude,
            forceRefresh = true
        )

    pollenResult.onSuccess {
        pollen.value = it
    }.onFailure {
        pollenErrorMessage.value = it.message ?: it.toString()
    }

    isPollenLoading.value = false

    delay(500)

    isWeatherLoading.value = true
    weatherErrorMessage.value = null
    weather.value = null

    val weatherResult = WeatherRepository.getInstance()
        .getCurrentWeather(
            latitude = location.value.latitude,
            longitude = location.value.longitude,
            forceRefresh = true
        )

    weatherResult.onSuccess {
        weather.value = it
    }.onFailure {
        weatherErrorMessage.value = it.message ?: it.toString()
    }

    isWeatherLoading.value = false
}
