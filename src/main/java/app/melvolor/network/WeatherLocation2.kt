package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The place a weather answer is for. */
@Serializable
@SerialName("com.calvevia.melvolor.network.WeatherLocationResponse")
data class WeatherLocation2(
    val latitude: Double,
    val longitude: Double,
    val name: String? = null
)
