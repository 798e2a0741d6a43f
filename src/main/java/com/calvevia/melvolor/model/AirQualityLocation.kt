/*
 * Serializable latitude and longitude pair telling where an air quality reading applies.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class AirQualityLocation(
    val latitude: Double,
    val longitude: Double
)
