/*
 * A suspending function that asks the activity's map controller to prepare, passing the activity
 * and an ActivityCallback built from it. The CoroutineScope argument is not used.
 */
package com.calvevia.melvolor.feature.main

import kotlinx.coroutines.CoroutineScope
import unnamed.ActivityCallback

internal class PrepareMapControllerAction(private val `receiver`: MainActivity) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope): Unit {
    receiver.mapController.prepare(receiver, ActivityCallback(receiver, 7))
  }
}
