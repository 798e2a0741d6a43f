/*
 * Koin definition that assembles a LiveConfigRepository from the database and from the settings,
 * location and map style repositories, all resolved from the scope by type.
 */
package com.calvevia.melvolor.di

import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LiveConfigRepositoryDefinition : (Scope, ParametersHolder) -> LiveConfigRepository {
    /**
     * Named arguments are evaluated in written order, so the database is resolved first, and any
     * missing binding makes the lookup throw before construction.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        LiveConfigRepository(
            database = koin.get<AppDatabase>(),
            settingsRepository = koin.get<SettingsRepository>(),
            locationRepository = koin.get<LocationRepository>(),
            mapStyleRepository = koin.get<MapStyleRepository>()
        )
}
