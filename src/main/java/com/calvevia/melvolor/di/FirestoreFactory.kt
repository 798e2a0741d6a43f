package com.calvevia.melvolor.di

import app.ComponentRegistry
import com.google.firebase.firestore.FirebaseFirestore
import firestore.FirestoreComponent
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import util.KeyFactory

object FirestoreFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // If the component is absent, component!! throws even when the check below returns
        // normally.
        val component = ComponentRegistry.getDefault().getComponent(FirestoreComponent::class.java) as FirestoreComponent?
        KeyFactory.checkNotNull(component, "Firestore component is not present.")
        // The default database instance is created once and cached in the component
        return synchronized(component!!) {
            // The lookup and the store both run under the component's lock. This keeps concurrent
            // calls from creating two instances under the "(default)" key.
            var firestore = component.instances["(default)"] as FirebaseFirestore?
            if (firestore == null) {
                firestore = FirebaseFirestore.a(
                        component.context,
                        component.app,
                        component.authProvider,
                        component.appCheckProvider,
                        component.metadataProvider)
                component.instances["(default)"] = firestore
            }
            firestore
        }
    }
}
