/*
 * Runnable that casts its target to the type its kind expects and runs one fixed action on it,
 * covering UI updates, stream and online-state timers, queue persistence and view scanning. Kinds
 * 0 to 12 each have a branch and every other kind toggles a PendingToggle. A target of the wrong
 * type for its kind throws ClassCastException when run, so the creator must pair kind and target
 * correctly.
 */
package app.tasks

import android.app.Activity
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.asserts.Assertions
import app.bridge.QueueHolder
import app.deferred.DeferredAction
import app.endicon.ClearIconDelegate
import app.endicon.DropdownIconDelegate
import app.fieldpath.MeasurementConstants
import app.helpers.SdkHelpers
import app.log.DebugLog
import app.queued.QueuedFlush
import app.scheduling.DelayedTask
import app.sensitive.SensitiveViews
import app.shield.CrashShield
import app.stream.StreamTask
import app.toggle.PendingToggle
import app.viewscan.ActivityViewScanner
import app.viewscan.ClickListenerAttacher
import app.viewscan.ViewScanState
import app.viewscan.ViewScanUtils
import app.viewutils.RootViews
import app.workqueue.WorkQueue
import com.google.android.gms.common.api.internal.i1_2
import com.google.android.gms.common.api.internal.u_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.firestore.core.OnlineState
import com.google.firebase.firestore.remote.Stream.State
import com.google.firebase.firestore.remote.a_2
import com.google.firebase.firestore.util.AsyncQueue.TimerId
import java.util.ArrayDeque
import java.util.Locale

/**
 * Runs one of several deferred callbacks against [target]; [kind] selects which one.
 */
class DispatchTask(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    @Suppress("ktlint:standard:argument-list-wrapping")
    override fun run() {
        when (kind) {
            0 -> (target as CarouselLayoutManager).s()
            // CrashShield skips the action while DeferredAction is marked as crashing, and it
            // receives any throwable instead of letting it reach the thread.
            1 -> {
                val target = target as DeferredAction
                if (!CrashShield.isCrashing(DeferredAction::class.java)) {
                    try {
                        target.perform()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, DeferredAction::class.java)
                    }
                }
            }
            2 -> (target as ClearIconDelegate).animateIcon(true)
            3 -> {
                val target = target as DropdownIconDelegate
                // The popup state is read once, so the icon and the recorded flag always agree.
                val isPopupShowing = target.autoCompleteView.isPopupShowing
                target.updateIcon(isPopupShowing)
                target.popupWasShowing = isPopupShowing
            }
            4 -> (target as TextInputLayout).d.requestLayout()
            // Logs the stream's identity hash in hex, marks it Open, then schedules a
            // HEALTH_CHECK_TIMEOUT task only when the field that holds it is still null, so
            // running this again adds no second timer.
            5 -> {
                val target = target as i1_2
                val stream = target.d as a_2
                DebugLog.debug(stream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                stream.h = State.Open
                stream.l.b()
                if (stream.a == null) {
                    stream.a = stream.f.a(
                        TimerId.HEALTH_CHECK_TIMEOUT,
                        a_2.p,
                        StreamTask(stream, 0)
                    )
                }
            }
            6 -> {
                val target = target as u_2
                target.d = null
                // This timer must fire only while the online state is still UNKNOWN; in any other
                // state the assertion fails with the given message.
                Assertions.hardAssert(
                    target.c === OnlineState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )
                // The message always reports 10 seconds, and the state then moves to OFFLINE.
                target.b(
                    String.format(
                        Locale.ENGLISH,
                        "Backend didn't respond within %d seconds\n",
                        10
                    )
                )
                target.c(OnlineState.OFFLINE)
            }
            7 -> {
                val target = target as DelayedTask
                (target.queue as WorkQueue).verifyIsCurrentThread()
                if (target.scheduledFuture != null) {
                    target.markDone()
                    (target.task as Runnable).run()
                }
            }
            8 -> {
                val target = target as QueuedFlush
                // Same CrashShield guard as kind 1, applied to the flush.
                if (!CrashShield.isCrashing(QueuedFlush::class.java)) {
                    try {
                        target.flush()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, QueuedFlush::class.java)
                    }
                }
            }
            9 -> {
                val target = target as ViewGroup
                // A failure to start the transition is reported to the log trees, and the layout
                // change then happens without animation.
                try {
                    TransitionManager.beginDelayedTransition(target)
                } catch (e: Exception) {
                    SdkHelpers.reportException()
                }
            }
            10 -> {
                val target = target as QueueHolder
                // Locking the queue keeps other users of it from changing its contents while the
                // string is built and stored.
                synchronized(target.queue as ArrayDeque<*>) {
                    val editor = (target.prefs as SharedPreferences).edit()
                    val key = target.key as String
                    // Every entry, including the last, is followed by the separator.
                    val builder = StringBuilder()
                    for (item in target.queue as ArrayDeque<*>) {
                        builder.append(item as String)
                        builder.append(target.separator as String)
                    }
                    // For queue ["a", "b"] with separator ",", this stores "a,b,". commit writes
                    // synchronously while the lock is still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            11 -> {
                val target = target as MeasurementConstants
                // Logs the intent's action, then completes the pending result with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${target.intent.action} finishing.")
                target.resultSource.trySetResult(null)
            }
            12 -> {
                val target = target as ActivityViewScanner
                val activityRef = target.activityRef
                if (!CrashShield.isCrashing(ActivityViewScanner::class.java)) {
                    try {
                        try {
                            // Both the root view and the activity must still be available; if
                            // either is null, nothing is scanned.
                            val rootView = RootViews.rootViewOf(activityRef.get() as Activity?)
                            val activity = activityRef.get() as Activity?
                            if (rootView != null && activity != null) {
                                val views = ViewScanUtils.clickableViews(rootView)
                                for (element in views) {
                                    val view = element as View
                                    // Sensitive views are skipped, and only views with text of 1
                                    // to 300 characters get a listener, tagged with the activity's
                                    // local class name.
                                    if (!SensitiveViews.isSensitive(view)) {
                                        val text = ViewScanUtils.textOf(view)
                                        if (text.isNotEmpty() && text.length <= 300) {
                                            val scannedViews = ViewScanState.scannedViews
                                            val localClassName = activity.localClassName
                                            ClickListenerAttacher.attach(view, rootView, localClassName)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        // Ordinary exceptions are dropped silently by the inner catch, so only
                        // other throwables reach CrashShield.
                        CrashShield.handleThrowable(e, ActivityViewScanner::class.java)
                    }
                }
            }
            else -> (target as PendingToggle).setActive(true)
        }
    }
}
