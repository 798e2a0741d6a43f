package com.calvevia.melvolor.di

import app.ComponentRegistry
import firebase.FirebaseComponent
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FirebaseServiceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The non-null cast throws if no FirebaseComponent is registered. Otherwise the value
        // stored under "firebase" is returned.
        return (ComponentRegistry.getDefault().getComponent(FirebaseComponent::class.java) as FirebaseComponent).get("firebase")
    }
}
