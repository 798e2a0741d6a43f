/*
 * Runs MainActions kind 2 for the held activity: toggles the location layer when location
 * permission is held, else requests it.
 */
package com.calvevia.melvolor.feature.main

internal class ToggleLocationAction(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    MainActions(receiver, 2).invoke()
  }
}
