package com.calvevia.melvolor.di

import cache.CacheCleaner
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AnalyticsHelperFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Takes no dependencies, so each invocation returns a new CacheCleaner.
        return CacheCleaner()
    }
}
