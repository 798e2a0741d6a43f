/*
 * The two scales a Temperature value can be expressed in.
 */
package com.calvevia.melvolor.model

enum class TemperatureUnit {
    CELSIUS,
    FAHRENHEIT
}
