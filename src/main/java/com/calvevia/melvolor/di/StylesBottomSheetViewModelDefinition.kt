package com.calvevia.melvolor.di

import com.calvevia.melvolor.feature.styles.StylesBottomSheetViewModel
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Provide a [StylesBottomSheetViewModel]
 */
object StylesBottomSheetViewModelDefinition : (Scope, ParametersHolder) -> StylesBottomSheetViewModel {
    /**
     * settings is resolved before repository. Both are requested by type only, with no qualifier,
     * and a mismatch fails the cast.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        StylesBottomSheetViewModel(
            settings = koin.get<SettingsRepository>(),
            repository = koin.get<MapStyleRepository>()
        )
}
