/*
 * Serializable precipitation amount with an optional probability that defaults to null, measured
 * in millimeters unless another unit is given.
 */
package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

@Serializable
data class Precipitation(
    val amount: Double,
    val probability: Double? = null,
    val unit: PrecipitationUnit = PrecipitationUnit.MILLIMETERS
)
