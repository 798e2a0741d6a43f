/*
 * Lists the three speed units that a Wind value can carry.
 */
package com.calvevia.melvolor.model

enum class WindSpeedUnit {
    METERS_PER_SECOND,
    KILOMETERS_PER_HOUR,
    MILES_PER_HOUR
}
