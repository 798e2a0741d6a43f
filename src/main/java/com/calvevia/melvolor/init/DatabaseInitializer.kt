/*
 * Builds the app's Room database and attaches a callback that seeds map styles on first creation.
 * The callback reads this object's Koin-injected scope and repository, which is why both are
 * internal.
 */
package com.calvevia.melvolor.init

import android.content.Context
import androidx.room.Room
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.MapStyleRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class DatabaseInitializer : KoinComponent {

    internal val backgroundScope: CoroutineScope by inject(named("BACKGROUND_SCOPE"))
    internal val mapStyleRepository: MapStyleRepository by inject()

    fun buildDatabase(context: Context): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.name)
            .addCallback(AppDatabaseCallback(this))
            .build()
            .apply {
                // Room opens the database lazily, so this query on the background scope forces the
                // open early, which fires onCreate and its seeding before any real read.
                backgroundScope.launch { mapStyleDao().getFirst() }
            }
    }
}
