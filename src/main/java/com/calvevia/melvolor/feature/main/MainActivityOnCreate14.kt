/*
 * Runs checkLocationAccess on the stored activity, passing a MainActivityAction that wraps the
 * same activity.
 */
package com.calvevia.melvolor.feature.main

import unnamed.checkLocationAccess

internal class MainActivityOnCreate14(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.checkLocationAccess(MainActivityAction(receiver, 3))
  }
}
