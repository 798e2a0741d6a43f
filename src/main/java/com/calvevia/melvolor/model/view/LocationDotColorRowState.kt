/*
 * Holds a mutable list of color values and offers factories that fill rows with random colors from
 * ColorUtils.
 */
package com.calvevia.melvolor.model.view

import app.location.ColorUtils

data class LocationDotColorRowState(
    val colors: MutableList<Long> = mutableListOf()
) {
    companion object {
        fun generateRandomRow(): LocationDotColorRowState {
            // Four independent draws, so a row can hold the same color more than once.
            return LocationDotColorRowState(mutableListOf(ColorUtils.randomColorValue(), ColorUtils.randomColorValue(), ColorUtils.randomColorValue(), ColorUtils.randomColorValue()))
        }

        fun generateRandomState(): LocationDotColorRowState {
            val state = LocationDotColorRowState()
            // Makes 101 draws and keeps only unseen values, so the result has at most 101 distinct
            // colors.
            repeat(101) {
                val current = ColorUtils.randomColorValue()
                if(!state.colors.contains(current)) {
                    state.colors.add(current)
                }
            }
            return state
        }

        fun generateRandomStateList():  MutableList<LocationDotColorRowState> {
            val list = mutableListOf<LocationDotColorRowState>()
            // Builds 101 rows of four colors each, with no duplicate checks across rows.
            repeat(101) {
                list.add(generateRandomRow())
            }
            return list
        }
    }
}
