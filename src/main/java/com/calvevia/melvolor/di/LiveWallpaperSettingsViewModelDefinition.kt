package com.calvevia.melvolor.di

import analytics.AnalyticsHelper
import android.content.res.Resources
import com.calvevia.melvolor.feature.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provide a [LiveWallpaperSettingsViewModel]
 */
object LiveWallpaperSettingsViewModelDefinition : (Scope, ParametersHolder) -> LiveWallpaperSettingsViewModel {

    override fun invoke(koin: Scope, parameters: ParametersHolder): LiveWallpaperSettingsViewModel {
        // repositoryOne, repositoryTwo and repositoryThree receive the LiveConfig, Location and
        // MapStyle repositories, in that order. All five lookups use the type alone, with no
        // qualifier, and run in written order.
        return LiveWallpaperSettingsViewModel(
            repositoryOne = koin.get<LiveConfigRepository>(),
            repositoryTwo = koin.get<LocationRepository>(),
            repositoryThree = koin.get<MapStyleRepository>(),
            resources = koin.get<Resources>(),
            analyticsHelper = koin.get<AnalyticsHelper>()
        )
    }
}
