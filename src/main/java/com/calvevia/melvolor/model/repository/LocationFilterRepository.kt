/*
 * Stores the enabled location tags in SharedPreferences as their csvValue strings and converts
 * them back through LocationTag.fromCsvValue on every read. Each toggle reads the whole set, adds
 * or removes one tag and writes the result back.
 */
package com.calvevia.melvolor.model.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.calvevia.melvolor.model.LocationTag

/**
 * Persists which [LocationTag]s are enabled in shared preferences.
 */
class LocationFilterRepository(private val sharedPreferences: SharedPreferences) {

    /**
     * Enabled tags, falling back to [LocationTag.DEFAULT_ENABLED] when nothing is stored.
     */
    var enabledTags: Set<LocationTag>
        get() = sharedPreferences.getStringSet(PREFS_ENABLED_TAGS, null)
            ?.mapNotNull { LocationTag.fromCsvValue(it) }
            ?.toSet()
            ?: LocationTag.DEFAULT_ENABLED
        set(value) {
            sharedPreferences.edit {
                putStringSet(PREFS_ENABLED_TAGS, value.map { it.csvValue }.toSet())
            }
        }

    fun isTagEnabled(tag: LocationTag): Boolean = tag in enabledTags

    fun setTagEnabled(tag: LocationTag, enabled: Boolean) {
        // With nothing stored yet, the first toggle starts from DEFAULT_ENABLED and persists that
        // whole modified set.
        val updated = if (enabled) enabledTags + tag else enabledTags - tag
        enabledTags = updated
    }

    companion object {
        private const val PREFS_ENABLED_TAGS = "location_filter_enabled_tags"
    }
}
