package logging

import timber.log.Timber

/** The app's logging entry: callers log that they passed a point, named by the caller's method. */
object AppServices {
    fun debug() {
        val caller = Throwable().stackTrace.getOrNull(1)
        Timber.d("%s.%s", caller?.className, caller?.methodName)
    }
}
