package app.crash

import app.helpers.SdkHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashHandler(
    val crashCallback: () -> Unit,
    val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        SdkHelpers.reportException()
        try {
            SdkHelpers.reportException()
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (error: Exception) {
            // Crash reporting is best effort; the default handler still runs.
        }
        // The callback runs after reporting. The previous handler, if there is one, still receives
        // the exception afterward.
        crashCallback()
        defaultHandler?.uncaughtException(thread, exception)
    }
}
