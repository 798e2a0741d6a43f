/*
 * Describes one plant entry; code, displayName and inSeason are required, and the description and
 * index details default to null when missing.
 */
package app.melvolor.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calvevia.melvolor.network.PlantInfoResponse")
data class PlantInfoResponse(
    val code: String,
    val displayName: String,
    val inSeason: Boolean,
    val plantDescription: PlantDescriptionResponse? = null,
    val indexInfo: IndexInfoResponse? = null,
)
