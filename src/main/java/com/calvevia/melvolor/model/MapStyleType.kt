package com.calvevia.melvolor.model

/**
 *  The type of a [MapStyle]
 */
enum class MapStyleType {
    CURATED,
    CUSTOM,
    COMMUNITY,
    UNSET
}
