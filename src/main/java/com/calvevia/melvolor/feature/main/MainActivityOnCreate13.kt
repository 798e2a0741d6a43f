/*
 * Invokes checkLocationAccess on the held activity and hands it a MainActivityAction built for
 * that same activity.
 */
package com.calvevia.melvolor.feature.main

import unnamed.checkLocationAccess

internal class MainActivityOnCreate13(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.checkLocationAccess(MainActivityAction(receiver, 2))
  }
}
