/*
 * Seeds a newly created Room database by having the initializer's map style repository store the
 * raw styles, launched on the initializer's background scope.
 */
package com.calvevia.melvolor.init

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.launch

class AppDatabaseCallback(private val initializer: DatabaseInitializer) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        // Room calls onCreate only when the database file is first created, so this seeding runs
        // once until the database is deleted.
        initializer.backgroundScope.launch {
            initializer.mapStyleRepository.storeRawStylesIntoDatabase()
        }
    }
}
