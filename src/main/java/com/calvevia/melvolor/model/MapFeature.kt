/*
 * Holds one style rule: a feature type, an element type and stylers, with each styler property
 * read as the first non-null value in that list.
 */
package com.calvevia.melvolor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Represents a feature of a [MapStyle]
 */
@Serializable
@Parcelize
data class MapFeature(
    val featureType: String = "",
    val elementType: String = "",
    val stylers: List<Styler> = listOf(),
) : Parcelable {

    companion object {
        const val FEATURE_TYPE_ALL = "all"
        const val FEATURE_ELEMENT_LABELS = "labels"
        const val LABELS_FEATURE_ID = "$FEATURE_TYPE_ALL.$FEATURE_ELEMENT_LABELS"
    }

    /**
     * Earlier stylers win: a property set in two stylers is read from the first one.
     */
    val visibility: String? get() = stylers.find { it.visibility != null }?.visibility
    val colour: String? get() = stylers.find { it.color != null }?.color
    val lightness: Int? get() = stylers.find { it.lightness != null }?.lightness
    val saturation: Int? get() = stylers.find { it.saturation != null }?.saturation

    /**
     * Joins both types with a dot, in the same form as LABELS_FEATURE_ID.
     */
    val id get() = featureType + "." + elementType

    fun isVisible() = visibility != null && visibility == "on"
}
