package com.calvevia.melvolor.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FirebaseServiceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The Remote Config instance of the default ("firebase") namespace.
        return FirebaseRemoteConfig.getInstance()
    }
}
