package com.calvevia.melvolor.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app-wide scope for background work (Koin single named "BACKGROUND_SCOPE"). It lives as long
 * as the process, so it is never cancelled; SupervisorJob keeps one failed child from cancelling
 * the others, uncaught failures go to ErrorHandler, and work runs on the IO dispatcher.
 */
class BackgroundScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO + ErrorHandler()
}
