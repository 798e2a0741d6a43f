/*
 * Answers the 3D availability question by asking Google Play Services whether it is usable,
 * without inspecting any 3D module itself.
 */
package com.calvevia.melvolor.feature.map.google3d

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Treats the 3D module as available when Google Play Services is usable on the device.
 */
class PlayServicesMaps3DModuleChecker : Maps3DModuleChecker {

    /**
     * Only SUCCESS yields true, so missing, disabled or outdated Play Services all yield false.
     */
    override suspend fun isModuleAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
