/*
 * Forwards a no-argument event to MainViewModel.onCameraIdle each time it is invoked.
 */
package com.calvevia.melvolor.feature.main

internal class CameraIdleCallback(private val `receiver`: MainViewModel) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.onCameraIdle()
  }
}
