/*
 * Holds one day's forecast with required date, temperature and condition, and precipitation and
 * wind defaulting to null.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class DailyWeatherResponse(
    val date: String,
    val temperature: DailyTemperatureResponse,
    val condition: WeatherConditionResponse,
    val precipitation: PrecipitationResponse? = null,
    val wind: Wind2? = null
)
