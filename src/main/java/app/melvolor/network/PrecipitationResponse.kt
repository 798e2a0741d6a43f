/*
 * Holds a precipitation amount with its unit; probability is optional and becomes null when
 * absent.
 */
package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calvevia.melvolor.network.PrecipitationResponse")
data class PrecipitationResponse(
    val amount: Double,
    val probability: Double? = null,
    val unit: String,
)
