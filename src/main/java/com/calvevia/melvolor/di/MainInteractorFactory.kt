package com.calvevia.melvolor.di

import com.calvevia.melvolor.analytics.AnalyticsTracker
import com.calvevia.melvolor.feature.main.MainInteractor
import com.calvevia.melvolor.model.repository.SettingsRepository
import org.koin.core.scope.Scope
import parameter.ParametersHolder

object MainInteractorFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // AnalyticsTracker comes before SettingsRepository to match the constructor. A wrong-typed
        // result fails the cast.
        return MainInteractor(
                scope.b(null, AnalyticsTracker::class, null) as AnalyticsTracker,
                scope.b(null, SettingsRepository::class, null) as SettingsRepository
        )
    }

}
