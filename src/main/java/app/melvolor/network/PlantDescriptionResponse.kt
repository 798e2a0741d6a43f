/*
 * Serializable plant description: type, family and season are required, and the five other strings
 * default to null.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class PlantDescriptionResponse(
    val type: String,
    val family: String,
    val season: String,
    val specialColors: String? = null,
    val specialShapes: String? = null,
    val crossReaction: String? = null,
    val picture: String? = null,
    val pictureCloseup: String? = null
)
