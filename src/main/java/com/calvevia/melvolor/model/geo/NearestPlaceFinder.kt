/*
 * Finds the coordinate pair closest to a query point. The pairs are stored as parallel latitude
 * and longitude arrays. Differences are turned into radians, and longitude is scaled by the cosine
 * of the query latitude. The smallest squared distance wins, and one square root times the Earth
 * radius turns it into kilometres.
 */
package com.calvevia.melvolor.model.geo

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

object NearestPlaceFinder {

    private const val EARTH_RADIUS_KM = 6371.0

    data class Result(val index: Int, val distanceKm: Double)

    /**
     * Returns the nearest (index, approximate km) in [lats]/[lngs] to the query
     * [lat]/[lng], or null if the arrays are empty or mismatched. Uses an
     * equirectangular approximation both to pick the nearest index and to
     * compute the returned distance.
     */
    fun nearest(lats: DoubleArray, lngs: DoubleArray, lat: Double, lng: Double): Result? {
        if (lats.isEmpty() || lats.size != lngs.size) return null
        /**
         * The cosine is taken once, at the query latitude, so points far north or south of the
         * query get less accurate distances.
         */
        val cosLat = cos(Math.toRadians(lat))
        var bestIndex = -1
        var bestDistSq = Double.MAX_VALUE
        for (i in lats.indices) {
            val dLat = Math.toRadians(lats[i] - lat)
            val dLng = Math.toRadians(lngs[i] - lng)
            // Wrap the longitude difference across the antimeridian.
            val dl = dLng.let { if (it > PI) it - 2 * PI else if (it < -PI) it + 2 * PI else it }
            // Example: longitudes 179 and -179 differ by 358°, which wraps to -2°, about 222 km at
            // the equator.
            val x = dl * cosLat
            val distSq = dLat * dLat + x * x
            // The strict less-than keeps the earlier index on ties, and comparing squares avoids a
            // square root per point.
            if (distSq < bestDistSq) {
                bestDistSq = distSq
                bestIndex = i
            }
        }
        /**
         * Reached only when no squared distance is below Double.MAX_VALUE, for example when every
         * value is NaN.
         */
        if (bestIndex < 0) return null
        return Result(bestIndex, sqrt(bestDistSq) * EARTH_RADIUS_KM)
    }
}
