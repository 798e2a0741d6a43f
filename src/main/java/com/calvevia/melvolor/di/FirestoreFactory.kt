package com.calvevia.melvolor.di

import com.google.firebase.firestore.FirebaseFirestore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FirestoreFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        // The default database instance is created once and cached by Firestore itself
        return FirebaseFirestore.getInstance()
    }
}
