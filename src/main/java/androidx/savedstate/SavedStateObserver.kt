/*
 * Forwards lifecycle events from a LifecycleOwner to a target chosen by kind. Kind 0 hands each
 * event to SavedStateRegistry.a. Any other kind calls the Clearable callback that matches the
 * event, and logs a warning for any other event such as ON_ANY. Exceptions thrown by those
 * callbacks are logged and sent to Crashlytics instead of propagating.
 */
package androidx.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import component.Clearable
import logs.AppLogs

class SavedStateObserver(@JvmField val target: Any, @JvmField val kind: Int) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // This branch sits outside the try, so exceptions from SavedStateRegistry.a are not
            // caught here.
            0 -> SavedStateRegistry.a(target as SavedStateRegistry, source, event)
            else -> {
                val lifecycleTarget = target as Clearable
                try {
                    when (event) {
                        Lifecycle.Event.ON_CREATE -> lifecycleTarget.onCreate()
                        Lifecycle.Event.ON_START -> lifecycleTarget.onStart()
                        Lifecycle.Event.ON_RESUME -> lifecycleTarget.onResume()
                        Lifecycle.Event.ON_PAUSE -> lifecycleTarget.onPause()
                        Lifecycle.Event.ON_STOP -> lifecycleTarget.onStop()
                        Lifecycle.Event.ON_DESTROY -> lifecycleTarget.onDestroy()
                        else -> AppLogs.w(event.toString())
                    }
                } catch (e: Exception) {
                    // Failures during logging or reporting are swallowed too, so no Exception from
                    // this branch reaches the lifecycle dispatcher. Errors that are not Exceptions
                    // still propagate.
                    try {
                        AppLogs.e(e)
                        FirebaseCrashlytics.getInstance()
                            .recordException(e)
                    } catch (_: Exception) {

                    }
                }
            }
        }
    }
}
