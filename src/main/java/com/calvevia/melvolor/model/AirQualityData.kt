/*
 * Serializable air quality reading: an index with its category, optional dominant pollutant,
 * pollutant concentrations and health advice, plus timestamp and location.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class AirQualityData(
    val aqi: Int,
    val category: AQICategory,
    val dominantPollutant: Pollutant? = null,
    val pollutants: List<PollutantConcentration> = emptyList(),
    val healthRecommendations: HealthRecommendations? = null,
    val timestamp: String,
    val location: AirQualityLocation
)
