/*
 * Locks the engine's surface for drawing only while the wallpaper is visible and the surface is
 * valid, and returns null otherwise. On an exception it logs and reports the error, then returns
 * null.
 */
package com.calvevia.melvolor.feature.live

import android.graphics.Canvas
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

suspend fun lockCanvas(engine: MapEngine): Canvas? {
    if (
        engine.state.isVisibleToUser
        && engine.surfaceHolder.surface.isValid
    ) {
        engine.surfaceHolder.run {
            if (surface.isValid) {
                return try {
                    // Falls back to a software canvas when no hardware canvas is available.
                    lockHardwareCanvas() ?: lockCanvas()
                } catch (exception: Exception) {
                    try {
                        Timber.e(exception)
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    } catch (ignored: Exception) {
                        // Failures while reporting are ignored.
                    }
                    // Callers get null instead of an exception and must skip drawing for that
                    // frame.
                    null
                }
            }
        }
    }
    return null
}
