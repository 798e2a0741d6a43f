/*
 * Forwards each Float it receives to MainViewModel.updateMapZoom without changing it.
 */
package com.calvevia.melvolor.feature.main

internal class MainActivityOnCreate19(private val `receiver`: MainViewModel) : Function1<Float, Unit> {
  public override fun invoke(p1: Float): Unit {
    receiver.updateMapZoom(p1)
  }
}
