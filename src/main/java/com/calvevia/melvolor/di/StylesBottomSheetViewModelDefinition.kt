package com.calvevia.melvolor.di

import com.calvevia.melvolor.feature.styles.StylesBottomSheetViewModel
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provide a [StylesBottomSheetViewModel]
 */
object StylesBottomSheetViewModelDefinition : (Scope, ParametersHolder) -> StylesBottomSheetViewModel {
    /**
     * The settings, map style and live config repositories are resolved in that order, all requested by type only, with no qualifier,
     * and a mismatch fails the cast.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        StylesBottomSheetViewModel(
            settingsRepository = koin.get<SettingsRepository>(),
            mapStyleRepository = koin.get<MapStyleRepository>(),
            liveConfigRepository = koin.get<LiveConfigRepository>()
        )
}
