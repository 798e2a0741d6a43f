/*
 * Defines a serializable pollen report that bundles pollen type indexes, daily forecasts, plant
 * details, health advice, a timestamp and a location.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

/**
 * During deserialization, pollenTypes, timestamp and location must be present, while missing
 * forecasts or plants become empty lists and missing recommendations become null.
 */
@Serializable
data class PollenData(
  val pollenTypes: List<PollenTypeIndex>,
  val dailyForecasts: List<DailyPollenForecast> = listOf(),
  val plantInfo: List<PlantInfo> = listOf(),
  val healthRecommendations: PollenHealthRecommendations? = null,
  val timestamp: String,
  val location: PollenLocation
)
