/*
 * Koin definition that constructs CustomiseStyleViewModel with four repositories, each resolved
 * from the calling scope.
 */
package com.calvevia.melvolor.di

import com.calvevia.melvolor.feature.custom.CustomiseStyleViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.UserRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CustomiseStyleViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments go in constructor order: live config, map style, location, then user. Each
        // lookup throws if its type has no binding.
        return CustomiseStyleViewModel(
                scope.get<LiveConfigRepository>(),
                scope.get<MapStyleRepository>(),
                scope.get<LocationRepository>(),
                scope.get<UserRepository>()
        )
    }

}
