/*
 * Passes each MainNavEvent it receives to MainViewModel.onDestinationChanged, the same entry point
 * that navigateToMain in MainActivity uses.
 */
package com.calvevia.melvolor.feature.main

import com.calvevia.melvolor.navigation.MainNavEvent

internal class MainActivityOnCreate18(private val `receiver`: MainViewModel) : Function1<MainNavEvent, Unit> {
  public override fun invoke(p1: MainNavEvent): Unit {
    receiver.onDestinationChanged(p1)
  }
}
