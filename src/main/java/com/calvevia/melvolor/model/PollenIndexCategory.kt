package com.calvevia.melvolor.model

/**
 * Pollen index categories
 */
enum class PollenIndexCategory {
    NONE,           // Index 0
    LOW,            // Index 1
    MODERATE,       // Index 2
    HIGH,           // Index 3
    VERY_HIGH;      // Index 4-5

    /**
     * Opaque ARGB literals exceed Int range; toInt keeps the bits, so these values are negative
     * Ints.
     */
    val color: Int
        get() = when (this) {
            NONE -> 0xFF00E400.toInt()          // Green - #00E400
            LOW -> 0xFF92D050.toInt()           // Light green - #92D050
            MODERATE -> 0xFFFFFF00.toInt()      // Yellow - #FFFF00
            HIGH -> 0xFFFF7E00.toInt()          // Orange - #FF7E00
            VERY_HIGH -> 0xFFFF0000.toInt()     // Red - #FF0000
        }

    companion object {
        /**
         * Indices above 5 or below 0 fall back to NONE, not VERY_HIGH, so out-of-range values read
         * as no pollen.
         */
        fun fromIndex(index: Int): PollenIndexCategory = when (index) {
            0 -> NONE
            1 -> LOW
            2 -> MODERATE
            3 -> HIGH
            in 4..5 -> VERY_HIGH
            else -> NONE
        }
    }
}
