/*
 * Resumes a suspended coroutine with the WallpaperResult delivered to this listener, whatever the
 * success value.
 */
package app.location

import googlemap.ResultListener
import googlemap.WallpaperResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationCallback(
    val continuation: Continuation<Any?>,
    val success: Int
) : ResultListener{

    override fun onResult(it: WallpaperResult) = when (success) {
        0 -> continuation.resume(it)
        else -> continuation.resume(it)
    }

}
