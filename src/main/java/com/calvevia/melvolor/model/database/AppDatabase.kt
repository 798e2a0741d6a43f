/*
 * Declares the Room database over the live_config and map_style tables at schema version 4, with
 * automatic upgrade steps 1→2, 2→3 and 3→4. Callers get an instance from getInstance, which hands
 * the building to DatabaseInitializer. Room provides the DAO implementations, and Converters
 * supplies the DisplayTheme and UpdateMode column mappings.
 */
package com.calvevia.melvolor.model.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calvevia.melvolor.init.DatabaseInitializer
import com.calvevia.melvolor.model.database.dao.LiveConfigDao
import com.calvevia.melvolor.model.database.dao.MapStyleDao
import com.calvevia.melvolor.model.database.entity.LiveConfigEntity
import com.calvevia.melvolor.model.database.entity.MapStyleEntity

/**
 * The version has to equal the last auto migration target. An older file reaches 4 by running the
 * remaining steps in order, so a version-2 file runs 2→3 and then 3→4.
 */
@Database(
    entities = [LiveConfigEntity::class, MapStyleEntity::class],
    version = 4,
    autoMigrations = [
        AutoMigration(1, 2),
        AutoMigration(2, 3),
        AutoMigration(3, 4)
    ]
)
/**
 * Registering Converters at database level makes its mappings available to every entity and DAO
 * listed here.
 */
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun liveConfigDao(): LiveConfigDao
    abstract fun mapStyleDao(): MapStyleDao

    /**
     * getInstance creates a new DatabaseInitializer on each call, and nothing is cached in this
     * companion.
     */
    companion object {
        const val name = "melvolor.db"

        // Built by DatabaseInitializer, which adds the callback that seeds the curated styles.
        fun getInstance(context: Context): AppDatabase = DatabaseInitializer().buildDatabase(context)
    }
}
