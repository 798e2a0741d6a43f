/*
 * Stores DisplayTheme as its name text and UpdateMode as its integer id, and turns both back when
 * reading.
 */
package com.calvevia.melvolor.model.database

import androidx.room.TypeConverter
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.UpdateMode

class Converters {
    @TypeConverter
    fun fromMode(value: DisplayTheme) = value.name

    @TypeConverter
    fun fromUpdateMode(value: UpdateMode) = value.id

    /**
     * enumValueOf throws IllegalArgumentException for a stored name missing from DisplayTheme.
     */
    @TypeConverter
    fun toMode(value: String) = enumValueOf<DisplayTheme>(value)

    /**
     * first throws NoSuchElementException when no mode has the stored id. If ids repeat, the
     * earliest mode in allModes wins.
     */
    @TypeConverter
    fun toUpdateMode(value: Int): UpdateMode = UpdateMode.allModes.first { it.id == value }
}
