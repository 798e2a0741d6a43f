/*
 * Koin definition returning the FirebaseAuth instance of the default FirebaseApp; it needs nothing
 * from the scope.
 */
package com.calvevia.melvolor.di

import com.google.firebase.auth.FirebaseAuth
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

// Firebase
object FirebaseAuthFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return FirebaseAuth.getInstance()
    }
}
