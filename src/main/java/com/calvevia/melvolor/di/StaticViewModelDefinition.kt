package com.calvevia.melvolor.di

import android.app.WallpaperManager
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.static_.StaticViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Get a [StaticViewModel]
 *
 * @see [StaticViewModel]
 */
object StaticViewModelDefinition : (Scope, ParametersHolder) -> StaticViewModel {
    /**
     * Takes WallpaperManager and Analytics from the scope rather than from a Context. Each
     * lookup is by type and hard cast.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        StaticViewModel(
            wallpaperManager = koin.get<WallpaperManager>(),
            analytics = koin.get<Analytics>()
        )
}
