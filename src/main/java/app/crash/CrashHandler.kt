/*
 * Uncaught-exception handler that logs the throwable, tries to record it with Crashlytics, runs a
 * callback, and then passes the crash to the previous handler if there was one.
 */
package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashHandler(
    val crashCallback: () -> Unit,
    val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        Timber.e(exception)
        try {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (error: Exception) {
            // Crash reporting is best effort; the default handler still runs.
        }
        crashCallback()
        // This runs last, so the callback has finished before the previous handler sees the crash;
        // a null previous handler skips the chaining.
        defaultHandler?.uncaughtException(thread, exception)
    }
}
