/*
 * Serializable pairing of a pollutant with a concentration, whose unit defaults to µg/m³.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class PollutantConcentration(
    val pollutant: Pollutant,
    val concentration: Double,
    val unit: String = "µg/m³"
)
