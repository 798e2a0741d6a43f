package com.calvevia.melvolor.di

import android.content.Context
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.settings.SettingsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SettingsViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Context goes first and Analytics second to match the constructor. The parameters
        // are ignored.
        return SettingsViewModel(
                scope.get<Context>(),
                scope.get<Analytics>()
        )
    }

}
