package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

private fun Context.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Fine or coarse location is granted. */
fun Context.isLocationPermissionGranted(): Boolean =
    isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

/** Background location exists from Android Q; before it, foreground location covers it. */
fun Context.isBackgroundLocationPermissionGranted(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    else isLocationPermissionGranted()
