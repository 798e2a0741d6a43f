/*
 * Serializable single-day forecast; plantInfo defaults to empty, so decoded input may omit it.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class DailyPollenForecast(
    val date: String,
    val pollenTypes: List<PollenTypeIndex>,
    val plantInfo: List<PlantInfo> = emptyList()
)
