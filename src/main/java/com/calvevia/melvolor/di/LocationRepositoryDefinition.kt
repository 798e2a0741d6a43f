package com.calvevia.melvolor.di

import android.content.Context
import com.calvevia.melvolor.model.cache.LocationCache
import com.calvevia.melvolor.model.repository.LocationRepository
import coroutine.BackgroundScope
import location.ConnectivityHelper
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import util.Qualifiers

object LocationRepositoryDefinition : (Scope, ParametersHolder) -> LocationRepository {
    /**
     * Only the BackgroundScope lookup carries a qualifier. The name "BACKGROUND_SCOPE" has to stay
     * in step with the name used where that scope is provided.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder): LocationRepository = LocationRepository(
        context = koin.get<Context>(),
        scope = koin.b(null, BackgroundScope::class, Qualifiers.named("BACKGROUND_SCOPE")) as BackgroundScope,
        connectivityHelper = koin.get<ConnectivityHelper>(),
        cache = koin.get<LocationCache>()
    )
}
