/*
 * Koin definition that builds a WallpaperNavigator from the Context resolved in the calling scope.
 */
package com.calvevia.melvolor.di

import evvinia.WallpaperNavigator
import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ActivityInfoFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each invocation constructs a new instance.
        return WallpaperNavigator(scope.get<Context>())
    }
}
