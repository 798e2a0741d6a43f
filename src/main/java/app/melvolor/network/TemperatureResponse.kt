/*
 * Serializable temperature reading: a double value with its unit string.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class TemperatureResponse(
    val value: Double,
    val unit: String
)
