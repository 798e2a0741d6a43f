/*
 * Holds a serializable latitude and longitude pair as two Double values.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class PollenLocation(
    val latitude: Double,
    val longitude: Double
)
