/*
 * Resumes the held coroutine continuation with the WallpaperResult that a ResultListener delivers.
 */
package app.wallpaper

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import p4.ResultListener
import p4.WallpaperResult

class WallpaperResultCallback(
    val continuation: Continuation<WallpaperResult?>
) : ResultListener {
    override fun onResult(result: WallpaperResult) {
        continuation.resume(result)
    }
}
