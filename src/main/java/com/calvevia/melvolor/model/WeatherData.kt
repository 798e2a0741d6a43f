package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

/** Current weather at a place, as the weather repository hands it out. */
@Serializable
data class WeatherData(
    val temperature: Temperature,
    val condition: WeatherCondition,
    val humidity: Double? = null,
    val wind: Wind? = null,
    val precipitation: Precipitation? = null,
    val timestamp: String,
    val location: WeatherLocation
)
