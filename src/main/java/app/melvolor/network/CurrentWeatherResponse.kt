/*
 * Describes the current-conditions part of a weather payload for kotlinx.serialization;
 * temperature and condition must be present, and every other reading defaults to null when it is
 * absent.
 */
package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calvevia.melvolor.network.CurrentWeatherResponse")
data class CurrentWeatherResponse(
    val temperature: TemperatureResponse,
    val condition: WeatherConditionResponse,
    val humidity: Double? = null,
    val wind: Wind2? = null,
    val precipitation: PrecipitationResponse? = null,
    val pressure: Double? = null,
    val visibility: Double? = null,
    val uvIndex: Int? = null,
)
