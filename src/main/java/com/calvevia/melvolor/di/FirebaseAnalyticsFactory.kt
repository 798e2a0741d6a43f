/*
 * Koin definition returning the FirebaseAnalytics instance for the Context resolved from the
 * scope.
 */
package com.calvevia.melvolor.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FirebaseAnalyticsFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // getInstance hands back a shared instance, not a new one per call.
        return FirebaseAnalytics.getInstance(scope.get<Context>())
    }

}
