/*
 * Units a Precipitation amount can use, with millimeters as its default.
 */
package com.calvevia.melvolor.model

enum class PrecipitationUnit {
    MILLIMETERS,
    INCHES
}
