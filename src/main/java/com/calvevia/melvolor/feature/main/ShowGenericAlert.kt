/*
 * Shows the generic alert on the held MainActivity each time it is invoked, taking no arguments.
 */
package com.calvevia.melvolor.feature.main

import com.calvevia.melvolor.model.view.generic

internal class ShowGenericAlert(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.showAlert(generic)
  }
}
