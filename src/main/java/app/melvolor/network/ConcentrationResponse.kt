/*
 * Serializable measured concentration: a double value paired with its units string.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class ConcentrationResponse(
    val value: Double,
    val units: String
)
