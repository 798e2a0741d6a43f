/*
 * A zero-argument function whose only effect is calling showAlert(generic) on the held activity.
 */
package com.calvevia.melvolor.feature.main

import com.calvevia.melvolor.model.view.generic

internal class MainActivityObserveLiveData37(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.showAlert(generic)
  }
}
