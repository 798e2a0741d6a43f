/*
 * Enumerates six fixed pollutant constants that carry no fields or behavior.
 */
package com.calvevia.melvolor.model

enum class Pollutant {
    PM25, PM10, O3, NO2, SO2, CO
}
