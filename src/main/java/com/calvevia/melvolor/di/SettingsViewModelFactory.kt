package com.calvevia.melvolor.di

import android.content.Context
import com.calvevia.melvolor.analytics.AnalyticsTracker
import com.calvevia.melvolor.feature.settings.SettingsViewModel
import org.koin.core.scope.Scope
import parameter.ParametersHolder

object SettingsViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Context goes first and AnalyticsTracker second to match the constructor. The parameters
        // are ignored.
        return SettingsViewModel(
                scope.b(null, Context::class, null) as Context,
                scope.b(null, AnalyticsTracker::class, null) as AnalyticsTracker
        )
    }

}
