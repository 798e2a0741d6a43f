/*
 * Gives a location that lacks a valid title the country and locality of a nearby titled place. The
 * wording depends on the distance in km that the caller passes in. A missing neighbour or distance
 * leaves the location as it was.
 */
package com.calvevia.melvolor.model.geo

import com.calvevia.melvolor.model.Location

object LocationNamer {

    const val AT_PLACE_KM = 15.0
    const val MAX_NEAR_KM = 500.0

    /**
     * Fills in the country and locality of a [location] that has no valid title
     * by borrowing them from the [nearest] place, if that place has a valid title.
     *
     * Within [AT_PLACE_KM] (inclusive) the nearest place's locality is used as is.
     * Farther, up to [MAX_NEAR_KM] (inclusive), it reads "Near locality". Beyond
     * that, or when the location already has a valid title, the location is
     * returned unchanged.
     */
    fun name(location: Location, nearest: Location?, distanceKm: Double?): Location {
        if (location.hasValidTitle || nearest == null || distanceKm == null) return location
        if (!nearest.hasValidTitle) return location
        return when {
            // Example: at 15.0 km the locality is copied as is; at 15.1 km it becomes "Near
            // <locality>"; at 500.1 km the location is returned unchanged.
            distanceKm <= AT_PLACE_KM -> location.copy(nearest.country, nearest.locality)
            distanceKm <= MAX_NEAR_KM -> location.copy(nearest.country, "Near ${nearest.locality}")
            else -> location
        }
    }
}
