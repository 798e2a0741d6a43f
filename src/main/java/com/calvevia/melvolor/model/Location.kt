/*
 * Represents a place parsed from a split text row, with optional coordinates, tags and zoom.
 * Derived properties format a title and a coordinate label, and latLng exists only when both
 * coordinates are set.
 */
package com.calvevia.melvolor.model

import com.google.android.gms.maps.model.LatLng
import app.map2.MapStyleConfig
import timber.log.Timber

data class Location(
    val country: String = "",
    val locality: String = "",
    val lat: Double? = null,
    val lng: Double? = null,
    val tags: Set<LocationTag> = setOf(LocationTag.CITY),
    val zoom: Float? = null
) {

    val hasValidTitle: Boolean get() =
        locality.isNotBlank() && country.isNotBlank()

    /**
     * Missing coordinates print as 0.00; for example lat 52.3731 and lng 4.8922 give "52.37°,
     * 4.89°".
     */
    val displayLatLng: String get() =
        "%.2f°, %.2f°".format(lat ?: 0.0, lng ?: 0.0)

    val displayTitle: String get() =
        "$locality, $country"

    val latLng: LatLng? get() {
        return if (lat != null && lng != null) LatLng(lat, lng)
        else null
    }

    companion object {
        /**
         * Fields 0 to 3 are required and fields 4 and 5 are optional. A short list or a
         * non-numeric coordinate throws and yields the Amsterdam fallback, while an unparsable
         * zoom just becomes null.
         */
        fun fromArray(features: List<String>): Location {
            return try {
                Location(
                    country = features[0],
                    locality = features[1],
                    lat = features[2].toDouble(),
                    lng = features[3].toDouble(),
                    tags = LocationTag.parseTags(features.getOrNull(4)),
                    zoom = features.getOrNull(5)?.toFloatOrNull()
                )
            } catch (t: Throwable) {
                Timber.e(t)
                // Malformed row: fall back to Amsterdam
                Location (
                    country = "Netherlands",
                    locality = "Amsterdam",
                    lat = MapStyleConfig.amsterdamLatLng.latitude,
                    lng = MapStyleConfig.amsterdamLatLng.longitude
                )
            }
        }
    }
}
