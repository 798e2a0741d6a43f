/*
 * Consumes update signals from a channel one at a time, running the update action for each and
 * pausing between runs so bursts are spread out.
 */
package com.calvevia.melvolor.live.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class WidgetUpdateScheduler(
    private val channel: ReceiveChannel<Unit>,
    private val update: suspend () -> Unit
) {
    fun start(scope: CoroutineScope) {
        scope.launch {
            for (shouldUpdate in channel) {
                runCatching { update() }  // avoid crashing if updater throws
                    .onFailure { Timber.e("Widget update failed") }
                // After each run the loop waits 300 ms, so ten queued signals take at least three
                // seconds to drain; the loop ends when the channel is closed and emptied or the
                // scope is cancelled.
                delay(300)
            }
        }
    }
}
