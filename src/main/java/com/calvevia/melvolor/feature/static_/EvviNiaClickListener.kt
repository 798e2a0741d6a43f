package com.calvevia.melvolor.feature.static_

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Click handler for the set and save buttons. Action 0 sets the wallpaper; any other value saves
 * it to the gallery, which before API 29 needs storage write (onRequestPermissionsResult saves
 * once it is granted).
 */
internal class EvviNiaClickListener(
    private val activity: SetEvviNiaActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when {
            action == 0 -> activity.viewModel.setAsWallpaper()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> activity.viewModel.saveWallpaper(activity.applicationContext)
            else -> ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0)
        }
    }
}
