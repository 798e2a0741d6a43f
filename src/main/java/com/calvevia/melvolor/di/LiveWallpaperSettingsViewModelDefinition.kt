package com.calvevia.melvolor.di

import cache.CacheCleaner
import android.content.res.Resources
import com.calvevia.melvolor.feature.live.settings.LiveWallpaperSettingsViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provide a [LiveWallpaperSettingsViewModel]
 */
object LiveWallpaperSettingsViewModelDefinition : (Scope, ParametersHolder) -> LiveWallpaperSettingsViewModel {

    override fun invoke(koin: Scope, parameters: ParametersHolder): LiveWallpaperSettingsViewModel {
        // The LiveConfig, Location and MapStyle repositories are resolved in that order. All five lookups use the type alone, with no
        // qualifier, and run in written order.
        return LiveWallpaperSettingsViewModel(
            liveConfigRepository = koin.get<LiveConfigRepository>(),
            locationRepository = koin.get<LocationRepository>(),
            mapStyleRepository = koin.get<MapStyleRepository>(),
            resources = koin.get<Resources>(),
            bitmapCache = koin.get<CacheCleaner>(),
            settingsRepository = koin.get<SettingsRepository>()
        )
    }
}
