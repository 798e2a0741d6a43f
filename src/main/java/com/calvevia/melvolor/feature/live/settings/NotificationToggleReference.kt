package com.calvevia.melvolor.feature.live.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class NotificationToggleReference(
    private val activity: LiveWallpaperSettingsActivity
) : Function1<Boolean, Unit> {
    @Suppress("NestedBlockDepth")
    override fun invoke(it: Boolean) {
        // The runtime notification permission exists only from API 33; older versions apply the
        // value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Turning it on without the grant only makes the permission request; the value is not
            // stored.
            if (it && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code for the notification permission
                activity.requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
            } else {
                activity.viewModel.setNotificationEnabled(it)
            }
        } else {
            activity.viewModel.setNotificationEnabled(it)
        }
    }
}
