package logging

import timber.log.Timber

/** The app's log lines with a message, through Timber. */
object AppLogs {
    fun debug(message: String) = Timber.d(message)

    fun error(message: String, error: Throwable? = null) = Timber.e(error, message)
}
