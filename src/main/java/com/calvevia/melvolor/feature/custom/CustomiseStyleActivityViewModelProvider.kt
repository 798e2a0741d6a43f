/*
 * Builds a Koin view model factory for CustomiseStyleViewModel each time it is invoked. The owners
 * supplier is called inside invoke, so the store and saved-state owners are resolved only when a
 * factory is requested, not at construction.
 */
package com.calvevia.melvolor.feature.custom

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.factory.getViewModelFactory
import app.viewmodel.owners.ViewModelOwners
import app.viewmodel.owners.ViewModelRequest
import org.koin.core.scope.Scope

class CustomiseStyleActivityViewModelProvider(
  private val owners: () -> ViewModelOwners,
  private val scope: Scope,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val viewModelOwners = owners()
    return scope.getViewModelFactory(
      ViewModelRequest(
        CustomiseStyleViewModel::class,
        null,
        null,
        viewModelOwners.storeOwner,
        viewModelOwners.savedStateRegistryOwner,
      )
    )
  }
}
