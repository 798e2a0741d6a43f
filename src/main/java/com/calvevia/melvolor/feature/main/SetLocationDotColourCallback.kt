/*
 * Adapts MainViewModel.setLocationDotColour to a one-argument function, passing each DotColour
 * straight through.
 */
package com.calvevia.melvolor.feature.main

import unnamed.DotColour

internal class SetLocationDotColourCallback(private val `receiver`: MainViewModel) : Function1<DotColour, Unit> {
  public override fun invoke(dotColour: DotColour): Unit {
    receiver.setLocationDotColour(dotColour)
  }
}
