/*
 * Routes exceptions that a coroutine context passes to its exception handler into Timber logging
 * and Crashlytics reporting.
 */
package com.calvevia.melvolor.coroutine

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * The CoroutineExceptionHandler key makes coroutines find this element as their handler.
 */
class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Logs uncaught coroutine failures and reports them to Crashlytics.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
