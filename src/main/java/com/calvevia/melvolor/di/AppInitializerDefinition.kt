/*
 * Koin definition that runs app initialization with the Context resolved from the scope.
 */
package com.calvevia.melvolor.di

import android.content.Context
import com.calvevia.melvolor.init.AppInitializer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AppInitializerDefinition : (Scope, ParametersHolder) -> Any? {
    /**
     * A new AppInitializer is created on every call, and its result is returned untyped.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder): Any? =
        AppInitializer().initialize(koin.get<Context>())
}
