package com.calvevia.melvolor.feature.live

import android.graphics.Canvas
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.AppServices

suspend fun lockCanvas(engine: MapEngine): Canvas? {
    if (
        engine.state.canDraw
        && engine.surfaceHolder.surface.isValid
        && engine.isDrawing.compareAndSet(false, true)
    ) {
        engine.surfaceHolder.run {
            // Validity is checked again just before locking.
            if (surface.isValid) {
                return try {
                    // Falls back to a software canvas when no hardware canvas is available.
                    lockHardwareCanvas() ?: lockCanvas()
                } catch (exception: Exception) {
                    try {
                        AppServices.logger.error()
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    } catch (ignored: Exception) {
                        // Failures while reporting are ignored.
                    }
                    // Any lock failure yields null instead of propagating to the caller.
                    null
                }
            }
        }
    }
    return null
}
