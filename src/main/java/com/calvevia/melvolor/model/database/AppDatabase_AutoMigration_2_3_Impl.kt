/*
 * Upgrades a version-2 database to version 3. Each added column is NOT NULL with a DEFAULT, so
 * live_config rows that already exist get a value without a rewrite. The default values match the
 * current CREATE TABLE and the expected defaults in AppDatabase_Impl's schema check.
 */
package com.calvevia.melvolor.model.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/** Adds the 3D camera settings columns to live_config. */
internal class AppDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `live_config` ADD COLUMN `is3DEnabled` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `live_config` ADD COLUMN `cameraTilt` REAL NOT NULL DEFAULT 45.0")
        connection.execSQL("ALTER TABLE `live_config` ADD COLUMN `cameraHeading` REAL NOT NULL DEFAULT 0.0")
        connection.execSQL("ALTER TABLE `live_config` ADD COLUMN `cameraRange` REAL NOT NULL DEFAULT 1000.0")
        connection.execSQL("ALTER TABLE `live_config` ADD COLUMN `enable3DBuildings` INTEGER NOT NULL DEFAULT 1")
    }
}
