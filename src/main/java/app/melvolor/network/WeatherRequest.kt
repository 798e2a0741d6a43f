package app.melvolor.network

import kotlinx.serialization.Serializable

/**
 * languageCode falls back to "en" when the caller leaves it unset.
 */
@Serializable
internal data class WeatherRequest(
    val location: LocationRequest2,
    val languageCode: String = "en"
)
