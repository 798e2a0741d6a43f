/*
 * Holds health advice per population group; every field defaults to null, so any group missing
 * from the payload still decodes.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class HealthRecommendationsResponse(
    val generalPopulation: String? = null,
    val elderly: String? = null,
    val lungDiseasePopulation: String? = null,
    val heartDiseasePopulation: String? = null,
    val athletes: String? = null,
    val pregnantWomen: String? = null,
    val children: String? = null,
)
