/*
 * Top-level weather payload that ties together current conditions, a list of daily entries and the
 * location; all three fields are required.
 */
package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calvevia.melvolor.network.WeatherForecastResponse")
data class WeatherForecastResponse(
    val current: CurrentWeatherResponse,
    val daily: List<DailyWeatherResponse>,
    val location: WeatherLocation2,
)
