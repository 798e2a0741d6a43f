/*
 * Each invocation shows the generic alert on the stored MainActivity; it takes and returns
 * nothing.
 */
package com.calvevia.melvolor.feature.main

import com.calvevia.melvolor.model.view.generic

internal class MainActivityObserveLiveData38(private val `receiver`: MainActivity) : Function0<Unit> {
  public override fun invoke(): Unit {
    receiver.showAlert(generic)
  }
}
