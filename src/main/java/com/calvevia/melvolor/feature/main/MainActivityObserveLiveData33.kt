/*
 * Adapts MainViewModel.setLocationDotColour to a one-argument function, passing each DotColour
 * straight through.
 */
package com.calvevia.melvolor.feature.main

import unnamed.DotColour

internal class MainActivityObserveLiveData33(private val `receiver`: MainViewModel) : Function1<DotColour, Unit> {
  public override fun invoke(p1: DotColour): Unit {
    receiver.setLocationDotColour(p1)
  }
}
