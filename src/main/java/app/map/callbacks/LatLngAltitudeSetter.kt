/*
 * Applies a location to an object passed in, based on mode. Modes 0 and 1 behave the same: they
 * write the point into a LatLngAltitude at ground altitude. Mode 2 returns a MainViewState copy
 * with the user location and the current time. Any other mode records a file load against the last
 * shown location.
 */
package app.map.callbacks

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.model.LatLngAltitude
import app.main.ui.MainViewState
import java.util.Calendar

class LatLngAltitudeSetter(private val mode: Int, private val latLng: LatLng) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        return when(mode) {
        0 -> {
            val altitude = o as LatLngAltitude
            altitude.latitude = latLng.latitude
            altitude.longitude = latLng.longitude
            altitude.altitude = 0.0
            Unit
        }
        1 -> {
            val altitude = o as LatLngAltitude
            altitude.latitude = latLng.latitude
            altitude.longitude = latLng.longitude
            altitude.altitude = 0.0
            Unit
        }
        2 -> {
            val state = o as MainViewState
            val p = latLng
            state.copy(userLocationTimestamp = Calendar.getInstance().timeInMillis, userLocation = p)
        }
        else -> {
            val state = o as MainViewState
            // Once the map has homed to the user, only the load time and last shown location
            // change. Before that, the far-home cooldown is set to the current time and the marker
            // location moves as well.
            if (state.hasHomedToUserLocation) {
                state.copy(fileLoadTimestamp = Calendar.getInstance().timeInMillis, lastShownUserLocation = latLng)
            } else {
                // Calendar is read twice, so fileLoadTimestamp and farHomeCooldownActiveUntil can
                // differ by a few milliseconds.
                val timeInMillis = Calendar.getInstance().timeInMillis
                state.copy(
                    fileLoadTimestamp = Calendar.getInstance().timeInMillis,
                    farHomeCooldownActiveUntil = timeInMillis,
                    lastShownUserLocation = latLng,
                    lastShownUserMarkerLocation = latLng
                )
            }
        }
    }
    }
}
