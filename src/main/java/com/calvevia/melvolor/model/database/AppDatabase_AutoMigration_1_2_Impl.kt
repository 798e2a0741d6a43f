package com.calvevia.melvolor.model.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Adds the map_style table (as at version 2, before isPremium) and the nullable mapStyleId and
 * mapStyleNightId columns that point live_config rows at it. Version 1 named its style only by
 * mapStyleFileName.
 */
internal class AppDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
    public override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `map_style` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `lastUpdatedAt` INTEGER NOT NULL, `baseStyleId` INTEGER NOT NULL, `baseStyleName` TEXT NOT NULL, `json` TEXT, `fileName` TEXT NOT NULL, `showLabels` INTEGER NOT NULL, `type` TEXT NOT NULL)")
        connection.execSQL("ALTER TABLE `live_config` ADD COLUMN `mapStyleId` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `live_config` ADD COLUMN `mapStyleNightId` INTEGER DEFAULT NULL")
    }
}
