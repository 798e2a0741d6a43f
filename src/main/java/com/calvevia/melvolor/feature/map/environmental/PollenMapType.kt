package com.calvevia.melvolor.feature.map.environmental

/**
 * The Pollen API's heatmap tile types: code goes into the tile URL, displayName into pickers.
 */
enum class PollenMapType(val code: String, val displayName: String) {
    TREE_UPI("TREE_UPI", "Tree pollen"),
    GRASS_UPI("GRASS_UPI", "Grass pollen"),
    WEED_UPI("WEED_UPI", "Weed pollen"),
}
