/*
 * Koin definition that returns the WallpaperManager for the Context held in the scope.
 */
package com.calvevia.melvolor.di

import android.app.WallpaperManager
import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object WallpaperManagerDefinition : (Scope, ParametersHolder) -> WallpaperManager {
    /**
     * getInstance receives the scope's Context, so a missing Context binding throws before
     * getInstance runs.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder): WallpaperManager =
        WallpaperManager.getInstance(koin.get<Context>())
}
