/*
 * Holds a request code and a random UUID made once per instance, and exposes both through getters
 * that return null or 0 when CrashGuard disables the instance or the read throws. dispatchResult
 * passes the instance to one handler shared by all instances, and the companion keeps a single
 * mutable pending slot.
 */
package app.activityrequest

import android.content.Intent
import perf.logging.AndroidLogger
import safety.CrashGuard
import java.util.UUID

class ActivityRequest internal constructor(
    private val requestCodeValue: Int
) {
    var intent: Intent? = null
    private val callId: UUID

    // Returns null when the guard rejects this instance or the read fails.
    val callbackId: UUID?
        get() {
            if (CrashGuard.isDisabled(this)) {
                return null
            }
            return try {
                callId
            } catch (e: Throwable) {
                CrashGuard.handle(e, this)
                null
            }
        }

    /**
     * Returns 0 on rejection or failure, so callers cannot tell that apart from a real code of 0.
     */
    val requestCode: Int
        get() {
            if (CrashGuard.isDisabled(this)) {
                return 0
            }
            return try {
                requestCodeValue
            } catch (e: Throwable) {
                CrashGuard.handle(e, this)
                0
            }
        }

    init {
        callId = UUID.randomUUID()
    }

    fun dispatchResult() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            handler.submit(this)
        } catch (e: Throwable) {
            CrashGuard.handle(e, this)
        }
    }

    companion object {
        private val handler = AndroidLogger(4)
        /**
         * Holds one request at a time, so each assignment replaces the last.
         */
        var pending: ActivityRequest? = null
    }
}
