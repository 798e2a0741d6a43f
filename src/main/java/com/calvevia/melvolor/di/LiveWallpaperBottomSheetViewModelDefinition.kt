/*
 * Koin definition that wires a LiveWallpaperBottomSheetViewModel to the live config, location and
 * settings repositories taken from the resolving scope.
 */
package com.calvevia.melvolor.di

import com.calvevia.melvolor.feature.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provide a [LiveWallpaperBottomSheetViewModel]
 */
object LiveWallpaperBottomSheetViewModelDefinition : (Scope, ParametersHolder) -> LiveWallpaperBottomSheetViewModel {
    /**
     * Each repository is looked up by type with no qualifier, in written order, and a new view
     * model is built on every call from whatever bindings the scope holds.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        LiveWallpaperBottomSheetViewModel(
            liveConfigRepository = koin.get<LiveConfigRepository>(),
            locationRepository = koin.get<LocationRepository>(),
            settingsRepository = koin.get<SettingsRepository>()
        )
}
