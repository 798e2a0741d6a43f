package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

/**
 * Individual pollen plant information.
 */
@Serializable
data class PlantInfo(
  val code: String,
  val displayName: String,
  val type: PollenType,
  val inSeason: Boolean,
  val indexInfo: PlantIndexInfo? = null
)
