/*
 * A serializable wind reading whose unit defaults to meters per second when omitted.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class Wind(
    val speed: Double,
    val direction: Int,
    val unit: WindSpeedUnit = WindSpeedUnit.METERS_PER_SECOND
)
