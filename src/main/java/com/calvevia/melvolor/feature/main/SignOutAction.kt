/*
 * Calls signOut on the held MainViewModel each time it is invoked.
 */
package com.calvevia.melvolor.feature.main

internal class SignOutAction(private val `receiver`: MainViewModel) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.signOut()
  }
}
