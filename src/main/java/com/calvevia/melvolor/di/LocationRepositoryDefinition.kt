package com.calvevia.melvolor.di

import android.content.Context
import com.calvevia.melvolor.model.cache.LocationCache
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.LocationFilterRepository
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

object LocationRepositoryDefinition : (Scope, ParametersHolder) -> LocationRepository {
    /**
     * Only the background scope lookup carries a qualifier. The name "BACKGROUND_SCOPE" has to stay
     * in step with the name used where that scope is provided.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder): LocationRepository = LocationRepository(
        context = koin.get<Context>(),
        backgroundScope = koin.get<CoroutineScope>(named("BACKGROUND_SCOPE")),
        fusedLocationProviderClient = koin.get<FusedLocationProviderClient>(),
        locationCache = koin.get<LocationCache>(),
        locationFilterRepository = koin.get<LocationFilterRepository>()
    )
}
