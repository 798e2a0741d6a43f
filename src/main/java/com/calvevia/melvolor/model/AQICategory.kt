package com.calvevia.melvolor.model

import androidx.core.graphics.toColorInt

/**
 * Air quality index categories, each with its display color.
 */
enum class AQICategory {
    GOOD,

    MODERATE,

    UNHEALTHY_FOR_SENSITIVE_GROUPS,

    UNHEALTHY,

    VERY_UNHEALTHY,

    HAZARDOUS;

    /**
     * The when has no else branch, so adding a category fails to compile until it gets a color.
     * The hex string is parsed on every call.
     */
    fun getColor(): Int =
        when (this) {
            GOOD -> "#00E400".toColorInt()  // Green
            MODERATE -> "#FFFF00".toColorInt()  // Yellow
            UNHEALTHY_FOR_SENSITIVE_GROUPS -> "#FF7E00".toColorInt()  // Orange
            UNHEALTHY -> "#FF0000".toColorInt()  // Red
            VERY_UNHEALTHY -> "#8F3F97".toColorInt()  // Purple
            HAZARDOUS -> "#7E0023".toColorInt()  // Maroon
        }
}
