package com.calvevia.melvolor.model.repository

import com.calvevia.melvolor.model.LocationTag

/**
 * An index of line numbers grouped by [LocationTag].
 */
data class LocationIndex(
    /** Tag → line numbers for that tag. */
    val tagToLineNumbers: Map<LocationTag, List<Int>>,
    /** Total number of lines. */
    val totalLines: Int
)
