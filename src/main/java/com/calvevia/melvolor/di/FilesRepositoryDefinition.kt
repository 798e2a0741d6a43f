/*
 * Koin definition that builds a FilesRepository from the Context held in the resolving scope.
 */
package com.calvevia.melvolor.di

import android.content.Context
import com.calvevia.melvolor.model.FilesRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object FilesRepositoryDefinition : (Scope, ParametersHolder) -> FilesRepository {
    /**
     * The Context is looked up by type, so a missing Context binding makes Koin's get throw.
     */
    override fun invoke(koin: Scope, parameters: ParametersHolder) =
        FilesRepository(
            context = koin.get<Context>(),
        )
}
