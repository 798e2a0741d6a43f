package com.calvevia.melvolor.di

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.MapStyleRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object MapStyleRepositoryDefinition : (Scope, ParametersHolder) -> MapStyleRepository {
    /**
     * The Context, database and Firestore are all taken from the scope in written order. A lookup
     * of the wrong type fails its cast.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MapStyleRepository =
        MapStyleRepository(
            context = scope.get<Context>(),
            database = scope.get<AppDatabase>(),
            firestore = scope.get<FirebaseFirestore>()
        )
}
