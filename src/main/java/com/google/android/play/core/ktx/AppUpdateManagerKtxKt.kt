package com.google.android.play.core.ktx

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.InstallState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Requests an update through a new [callbackFlow]. It first checks if an update is available and, if so, it starts
 * listening for updates to the state of the current installation. The returned flow emits
 * [AppUpdateResult.NotAvailable] and closes when no update is available, [AppUpdateResult.Available] when one is,
 * [AppUpdateResult.InProgress] while it's installing, and [AppUpdateResult.Downloaded] once it's ready to install.
 *
 * The flow closes exceptionally if checking for updates fails or if the update availability is unknown.
 */
public fun AppUpdateManager.requestUpdateFlow(): Flow<AppUpdateResult> = callbackFlow {
    // The second callback closes the flow. Downloaded does not close it, and InProgress carries
    // the received state.
    val listener = AppUpdatePassthroughListener(
        { state: InstallState ->
            when (state.c()) {
                // 11: the update has been downloaded
                11 -> trySendResult(AppUpdateResult.Downloaded(this@requestUpdateFlow))
                else -> trySendResult(AppUpdateResult.InProgress(state))
            }
        },
        { close() }
    )

    this@requestUpdateFlow.c().addOnSuccessListener { info ->
        when (info.a) {
            // 1: no update available
            1 -> {
                trySendResult(AppUpdateResult.NotAvailable)
                close()
            }
            // 2 and 3: an update is available or already in progress
            2, 3 -> {
                when (info.b) {
                    // 11 is the same state the listener treats as downloaded, so the flow ends at
                    // once instead of waiting for further states.
                    11 -> {
                        trySendResult(AppUpdateResult.Downloaded(this@requestUpdateFlow))
                        close()
                    }
                    else -> {
                        // Only this branch hands the listener to d, before Available is sent.
                        this@requestUpdateFlow.d(listener)
                        trySendResult(AppUpdateResult.Available(this@requestUpdateFlow, info))
                    }
                }
            }
            // 0: availability unknown
            0 -> close(InstallException(-2))
        }
    }.addOnFailureListener { exception ->
        close(exception)
    }

    // Runs however the flow closes, from any branch or by the collector cancelling, so e receives
    // the listener even when d never did.
    awaitClose {
        this@requestUpdateFlow.e(listener)
    }
}

// Sends the result if the channel still accepts it; a closed channel is ignored.
internal fun ProducerScope<AppUpdateResult>.trySendResult(result: AppUpdateResult) {
    // trySend never suspends, so it works from the non-suspending task callbacks.
    trySend(result).isSuccess
}
