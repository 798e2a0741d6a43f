/*
 * Handles the notification toggle from the settings screen. On API 33 and above it checks
 * POST_NOTIFICATIONS: a granted permission or a switch-off saves the value through i on the view
 * model's scope, and a switch-on without the permission asks the activity to request it. Older
 * versions save the value directly.
 */
package com.calvevia.melvolor.live.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import nc.i

internal class SetNotificationEnabledFunction(
    private val activity: LiveWallpaperSettingsActivity
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                val hasPermission = ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED

                // On Android 13 and above, turning the setting on needs the permission first;
                // turning it off is stored straight away.
                when {
                    hasPermission || !enabled -> {
                        activity.viewModel.viewModelScope.i {
                            activity.viewModel.settingsRepository.setNotificationEnabled(enabled)
                        }
                    }
                    else -> {
                        // This branch saves nothing, so for example enabled = true without the
                        // permission leaves the stored setting unchanged here; the user's answer
                        // reaches the activity's permission callback with request code 100.
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            100
                        )
                    }

                }
            }
            else -> {
                // Below API 33 notifications need no runtime permission, so both true and false
                // are saved directly.
                activity.viewModel.viewModelScope.i {
                    activity.viewModel.settingsRepository.setNotificationEnabled(enabled)
                }
            }
        }
    }

}
