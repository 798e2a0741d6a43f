/*
 * Serializable pairing of a location with a language code that defaults to "en".
 */
package app.melvolor.network

import kotlinx.serialization.Serializable
import remote.LocationRequest

@Serializable
data class WeatherRequest(
    val location: LocationRequest,
    val languageCode: String = "en"
)
