/*
 * Creates view models by passing the stored request's qualifier, parameters definition and class
 * to the scope's b and casting the result to the requested type.
 */
package app.koin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import app.viewmodel.owners.ViewModelRequest

class KoinViewModelFactory(
    val scope: Scope,
    val parameters: ViewModelRequest<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return scope.b(
            parameters.qualifier,
            parameters.parametersDefinition,
            parameters.clazz
        ) as T
    }
}
