/*
 * Holds optional style values that kotlinx.serialization can convert to and from JSON, and that
 * Android can pass between components as a Parcelable.
 */
package com.calvevia.melvolor.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input stay null; invertLightness uses the
 * JSON key invert_lightness.
 */
@Serializable
@Parcelize
data class Styler(
    var visibility: String? = null,
    var color: String? = null,
    var lightness: Int? = null,
    var hue: String? = null,
    var saturation: Int? = null,
    var gamma: Float? = null,
    var weight: Float? = null,
    @SerialName("invert_lightness")
    var invertLightness: Boolean? = null
) : Parcelable
