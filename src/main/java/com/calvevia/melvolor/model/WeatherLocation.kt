/*
 * Holds a latitude and longitude pair that kotlinx.serialization can encode and decode.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class WeatherLocation(
    val latitude: Double,
    val longitude: Double
)
