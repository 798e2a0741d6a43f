/*
 * Runs MainActions kind 1 for the stored activity: goes to the user location when location
 * permission is held, else requests it.
 */
package com.calvevia.melvolor.feature.main

internal class GoToUserLocationAction(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    MainActions(receiver, 1).invoke()
  }
}
