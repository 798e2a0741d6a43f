package com.calvevia.melvolor.di

import android.app.WallpaperManager
import com.calvevia.melvolor.analytics.AnalyticsTracker
import com.calvevia.melvolor.feature.static_.StaticViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

/**
 * Get a [StaticViewModel]
 *
 * @see [StaticViewModel]
 */
object StaticViewModelDefinition : (Scope, ParametersHolder) -> StaticViewModel {
    /**
     * Takes WallpaperManager and AnalyticsTracker from the scope rather than from a Context. Each
     * lookup is by type and hard cast.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        StaticViewModel(
            wallpaperManager = koin.b(null, WallpaperManager::class, null) as WallpaperManager,
            analytics = koin.b(null, AnalyticsTracker::class, null) as AnalyticsTracker
        )
}
