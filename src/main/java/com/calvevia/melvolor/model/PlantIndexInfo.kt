/*
 * Pairs an integer index value with its pollen index category for serialization.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class PlantIndexInfo(val value: Int, val category: PollenIndexCategory)
