/*
 * Contract for asking, by suspending call, whether the Maps 3D feature can be used on a device.
 */
package com.calvevia.melvolor.feature.map.google3d

import android.content.Context

/**
 * Checks whether the Google Play Services Maps 3D module is available.
 */
interface Maps3DModuleChecker {
    suspend fun isModuleAvailable(context: Context): Boolean
}
