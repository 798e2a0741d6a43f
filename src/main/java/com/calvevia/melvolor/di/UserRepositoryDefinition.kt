package com.calvevia.melvolor.di

import com.google.firebase.auth.FirebaseAuth
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.repository.UserRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object UserRepositoryDefinition : (Scope, ParametersHolder) -> UserRepository {
    /**
     * FirebaseAuth and Analytics are looked up by type. The tracker is passed as the
     * analytics argument.
     */
    override operator fun invoke(koin: Scope, parameters: ParametersHolder): UserRepository =
        UserRepository(
            firebaseAuth = koin.get<FirebaseAuth>(),
            analytics = koin.get<Analytics>()
        )
}
