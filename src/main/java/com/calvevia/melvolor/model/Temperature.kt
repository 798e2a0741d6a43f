/*
 * Serializable temperature reading; the unit is Celsius when omitted.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class Temperature(
    val value: Double,
    val unit: TemperatureUnit = TemperatureUnit.CELSIUS
)
