/*
 * Pairs each location tag with a lowercase CSV token and a display string resource, and parses
 * pipe-separated tag strings into sets.
 */
package com.calvevia.melvolor.model

import androidx.annotation.StringRes
import com.calvevia.melvolor.R

enum class LocationTag(val csvValue: String, @StringRes val displayNameRes: Int) {
    CITY("city", R.string.location_tag_city),
    UNESCO("unesco", R.string.location_tag_unesco),
    MONUMENT("monument", R.string.location_tag_monument),
    NATURE("nature", R.string.location_tag_nature),
    MOUNTAIN("mountain", R.string.location_tag_mountain);

    companion object {
        val DEFAULT_ENABLED = LocationTag.entries.toSet()

        /**
         * The input is lowercased and trimmed before matching, so " Nature " finds NATURE; unknown
         * tokens return null.
         */
        fun fromCsvValue(value: String): LocationTag? =
            LocationTag.entries.find { it.csvValue == value.lowercase().trim() }

        /**
         * For example, "city|foo|unesco" gives CITY and UNESCO, while null, blank or all-unknown
         * input gives only CITY.
         */
        fun parseTags(tagString: String?): Set<LocationTag> {
            if (tagString.isNullOrBlank()) return setOf(CITY)
            return tagString.split("|")
                .mapNotNull { fromCsvValue(it) }
                .toSet()
                .ifEmpty { setOf(CITY) } // If all tags invalid, fall back to CITY
        }
    }
}
