/*
 * Holds optional advice texts for several audience groups, serializable with
 * kotlinx.serialization; each field defaults to null.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class HealthRecommendations(
    val generalPopulation: String? = null,
    val sensitiveGroups: String? = null,
    val athletes: String? = null,
    val children: String? = null,
    val elderly: String? = null
)
