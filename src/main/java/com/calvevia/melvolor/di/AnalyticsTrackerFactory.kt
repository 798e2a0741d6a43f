package com.calvevia.melvolor.di

import android.content.SharedPreferences
import android.content.res.Resources
import com.google.firebase.analytics.FirebaseAnalytics
import com.calvevia.melvolor.analytics.AnalyticsTracker
import firebase.FirebaseHelper
import org.koin.core.scope.Scope
import parameter.ParametersHolder

object AnalyticsTrackerFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The four arguments are positional and must stay in constructor order. Each cast throws
        // if its result is null or of another type.
        return AnalyticsTracker(
                scope.b(null, FirebaseAnalytics::class, null) as FirebaseAnalytics,
                scope.b(null, FirebaseHelper::class, null) as FirebaseHelper,
                scope.b(null, SharedPreferences::class, null) as SharedPreferences,
                scope.b(null, Resources::class, null) as Resources
        )
    }

}
