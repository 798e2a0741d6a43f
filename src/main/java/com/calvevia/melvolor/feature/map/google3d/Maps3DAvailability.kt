/*
 * Process-wide entry point for the 3D availability check, always backed by the Play Services
 * checker and run off the caller's thread.
 */
package com.calvevia.melvolor.feature.map.google3d

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Determines whether the Maps 3D module is present on the device.
 */
object Maps3DAvailability {
    private val checker: Maps3DModuleChecker = PlayServicesMaps3DModuleChecker()

    suspend fun isAvailable(context: Context): Boolean {
        // Dispatchers.IO keeps the Play Services query off the main thread, so callers on the UI
        // thread do not block.
        val available = withContext(Dispatchers.IO) {
            checker.isModuleAvailable(context)
        }
        return available
    }
}
