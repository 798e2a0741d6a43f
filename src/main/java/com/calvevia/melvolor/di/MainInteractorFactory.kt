package com.calvevia.melvolor.di

import com.calvevia.melvolor.analytics.Analytics
import app.main.ui.DialogHelper
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MainInteractorFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Analytics comes before SettingsRepository to match the constructor. A wrong-typed
        // result fails the cast.
        return DialogHelper(
                scope.get<Analytics>(),
                scope.get<SettingsRepository>()
        )
    }

}
