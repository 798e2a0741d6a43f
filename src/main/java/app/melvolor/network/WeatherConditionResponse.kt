/*
 * Serializable weather condition with a code, a description and an optional icon defaulting to
 * null.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class WeatherConditionResponse(
    val code: String,
    val description: String,
    val icon: String? = null
)
