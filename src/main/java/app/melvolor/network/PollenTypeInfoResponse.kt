/*
 * One pollen type: code, display name and season flag are required; index info and health
 * recommendations default to null.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class PollenTypeInfoResponse(
    val code: String,
    val displayName: String,
    val inSeason: Boolean,
    val indexInfo: IndexInfoResponse? = null,
    val healthRecommendations: List<String>? = null
)
