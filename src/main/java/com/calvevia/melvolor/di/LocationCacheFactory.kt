/*
 * Koin definition that constructs a LocationCache with no arguments, ignoring the scope and
 * parameters.
 */
package com.calvevia.melvolor.di

import com.calvevia.melvolor.model.cache.LocationCache
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object LocationCacheFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return LocationCache()
    }
}
