package com.calvevia.melvolor.model

/**
 * Type of pollen
 */
enum class PollenType {
    /**
     * Serialized by constant name inside PollenTypeIndex, so renaming a constant changes encoded
     * data.
     */
    TREE,
    GRASS,
    WEED;
}
