package com.calvevia.melvolor.model

import kotlinx.serialization.Serializable

/** The server's condition code (e.g. CLEAR), its text and an optional icon reference. */
@Serializable
data class WeatherCondition(
    val code: String,
    val description: String,
    val icon: String? = null
)
