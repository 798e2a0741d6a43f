/*
 * Forwards each Float it receives to MainViewModel.updateMapZoom without changing it.
 */
package com.calvevia.melvolor.feature.main

internal class UpdateMapZoomCallback(private val `receiver`: MainViewModel) : Function1<Float, Unit> {
  public override fun invoke(zoom: Float): Unit {
    receiver.updateMapZoom(zoom)
  }
}
