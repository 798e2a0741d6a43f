/*
 * Wraps a Map3DViewProxy so that camera changes reach the remote view. setCamera checks each
 * camera value against its range and then sends the written Camera as transaction 14.
 */
package app.map3d

import app.util.AppTheme
import com.google.android.gms.internal.maps3d.zzc
import com.google.android.gms.internal.maps3d.zze
import com.google.android.gms.maps3d.model.Camera

class RemoteMap3D(val delegate: Map3DViewProxy) {

    // Validates the camera values before sending them to the remote view.
    fun setCamera(camera: Camera) {
        camera.center.let { center ->
            AppTheme.checkRange(center.latitude, -90.0, 90.0, "Latitude")
            AppTheme.checkRange(center.longitude, -180.0, 180.0, "Longitude")
            // Altitude has a lower bound of 0.0, unlike the ranges for latitude and longitude,
            // which are symmetric around zero.
            AppTheme.checkRange(center.altitude, 0.0, 63170000.0, "Altitude")
        }

        // Heading, tilt, roll and range are optional. A null value skips its check, so only the
        // fields that are set get checked.
        camera.heading?.let { AppTheme.checkRange(it.toDouble(), 0.0, 360.0, "Heading") }
        camera.tilt?.let { AppTheme.checkRange(it.toDouble(), -90.0, 90.0, "Tilt") }
        camera.roll?.let { AppTheme.checkRange(it.toDouble(), -360.0, 360.0, "Roll") }
        camera.range?.let { AppTheme.requireNonNegative(it.toDouble()) }

        val parcel = delegate.zza()
        zzc.zzc(parcel, camera)

        delegate.zzc(14, parcel)
    }

    companion object {
        /**
         * This runs once, when the class is first initialised, and the value returned by zze.zza
         * is discarded.
         */
        init {
            zze.zza("GoogleMap3D")
        }
    }
}
