/*
 * Provides a main-thread coroutine scope that, once registered as a lifecycle observer, cancels
 * its coroutines when the owner is destroyed.
 */
package com.calvevia.melvolor.coroutine

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class MainScope :
    CoroutineScope,
    LifecycleObserver {
    /**
     * SupervisorJob keeps one child's failure from cancelling its siblings, and ErrorHandler
     * receives those failures.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main + ErrorHandler()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Suppress("unused")
    fun onDestroy() {
        coroutineContext.cancel()
    }
}
