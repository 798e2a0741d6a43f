/*
 * Upgrades version 3 to 4 with a single statement. Existing map_style rows read isPremium as 0,
 * which is the default the schema check expects.
 */
package com.calvevia.melvolor.model.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

/** Adds the isPremium column to map_style. */
internal class AppDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `map_style` ADD COLUMN `isPremium` INTEGER NOT NULL DEFAULT 0")
    }
}
