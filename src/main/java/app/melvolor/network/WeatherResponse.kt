/*
 * Serializable pairing of current conditions with a location, both of which are required.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class WeatherResponse(
    val current: CurrentWeatherResponse,
    val location: WeatherLocation2
)
