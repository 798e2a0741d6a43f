package com.calvevia.melvolor.di

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import com.calvevia.melvolor.model.database.AppDatabase
import com.calvevia.melvolor.model.repository.MapStyleRepository
import org.koin.core.scope.Scope
import parameter.ParametersHolder

object MapStyleRepositoryDefinition : (Scope, ParametersHolder) -> MapStyleRepository {
    /**
     * The Context, database and Firestore are all taken from scope p1 in written order. A lookup
     * of the wrong type fails its cast.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): MapStyleRepository =
        MapStyleRepository(
            context = p1.b(null, Context::class, null) as Context,
            db = p1.b(null, AppDatabase::class, null) as AppDatabase,
            firebaseFirestore = p1.b(null, FirebaseFirestore::class, null) as FirebaseFirestore
        )
}
