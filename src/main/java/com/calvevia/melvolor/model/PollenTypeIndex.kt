package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

/**
 * Pollen index for a specific pollen type
 */
@Serializable
data class PollenTypeIndex(
    val type: PollenType,
    val index: Int,
    val category: PollenIndexCategory,
    val displayName: String,
)
