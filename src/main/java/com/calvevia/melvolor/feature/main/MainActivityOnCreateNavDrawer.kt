/*
 * Calls goToNavDrawer on the held MainViewModel whenever it is invoked, with no arguments.
 */
package com.calvevia.melvolor.feature.main

internal class MainActivityOnCreateNavDrawer(private val `receiver`: MainViewModel) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.goToNavDrawer()
  }
}
