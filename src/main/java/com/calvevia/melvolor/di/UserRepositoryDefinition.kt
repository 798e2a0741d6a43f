package com.calvevia.melvolor.di

import com.google.firebase.auth.FirebaseAuth
import com.calvevia.melvolor.analytics.AnalyticsTracker
import com.calvevia.melvolor.model.repository.UserRepository
import org.koin.core.scope.Scope
import parameter.ParametersHolder

object UserRepositoryDefinition : (Scope, ParametersHolder) -> UserRepository {
    /**
     * FirebaseAuth and AnalyticsTracker are looked up by type. The tracker is passed as the
     * crashlytics argument.
     */
    override operator fun invoke(koin: Scope, parameters: ParametersHolder): UserRepository =
        UserRepository(
            auth = koin.b(null, FirebaseAuth::class, null) as FirebaseAuth,
            crashlytics = koin.b(null, AnalyticsTracker::class, null) as AnalyticsTracker
        )
}
