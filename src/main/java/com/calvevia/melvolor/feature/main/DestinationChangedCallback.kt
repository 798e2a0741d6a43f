/*
 * Passes each MainNavEvent it receives to MainViewModel.onDestinationChanged, the same entry point
 * that navigateToMain in MainActivity uses.
 */
package com.calvevia.melvolor.feature.main

import com.calvevia.melvolor.navigation.MainNavEvent

internal class DestinationChangedCallback(private val `receiver`: MainViewModel) : Function1<MainNavEvent, Unit> {
  public override fun invoke(event: MainNavEvent): Unit {
    receiver.onDestinationChanged(event)
  }
}
