/*
 * Callable that builds ViewModelOwners, passing the activity as both of its constructor arguments.
 */
package com.calvevia.melvolor.feature.custom

import app.viewmodel.owners.ViewModelOwners

class CustomiseStyleActivityOwners(private val activity: CustomiseStyleActivity) :
  () -> ViewModelOwners {
  override fun invoke() = ViewModelOwners(activity, activity)
}
