/*
 * Holds a decoded air-quality reply: a required index list, plus optional pollutant names and
 * health advice that default to null.
 */
package app.melvolor.network

import kotlinx.serialization.Serializable

@Serializable
data class AirQualityResponse(
    val indexes: List<IndexInfoResponse>,
    val pollutants: List<String>? = null,
    val healthRecommendations: HealthRecommendationsResponse? = null,
)
