/*
 * Two-state enum with DAY and NIGHT values and no other members.
 */
package com.calvevia.melvolor.model

enum class Mode {
    DAY , NIGHT
}
