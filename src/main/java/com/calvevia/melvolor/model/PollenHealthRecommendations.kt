package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

/**
 * Health recommendations for pollen exposure
 */
@Serializable
data class PollenHealthRecommendations(
    val generalPopulation: String? = null,
    val allergySufferers: String? = null,
    val outdoorActivities: String? = null,
)
