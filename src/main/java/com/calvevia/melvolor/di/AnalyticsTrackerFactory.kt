/*
 * Koin definition that assembles Analytics from four scope-resolved dependencies: Firebase
 * Analytics, Remote Config, SharedPreferences and Resources.
 */
package com.calvevia.melvolor.di

import android.content.SharedPreferences
import android.content.res.Resources
import com.google.firebase.analytics.FirebaseAnalytics
import com.calvevia.melvolor.analytics.Analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AnalyticsFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Arguments are positional, so their order must match the Analytics constructor, and any
        // missing binding makes Koin throw before construction.
        return Analytics(
                scope.get<FirebaseAnalytics>(),
                scope.get<FirebaseRemoteConfig>(),
                scope.get<SharedPreferences>(),
                scope.get<Resources>()
        )
    }

}
