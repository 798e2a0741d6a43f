/*
 * Copies a fixed latitude and longitude plus a given altitude into the LatLngAltitude it receives,
 * changing that object in place and returning Unit.
 */
package app.map.callbacks

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.model.LatLngAltitude

class AltitudeSetter(private val latLng: LatLng, private val altitude: Double) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val altitude = o as LatLngAltitude
        altitude.latitude = this.latLng.latitude
        altitude.longitude = this.latLng.longitude
        altitude.altitude = this.altitude
        return Unit
    }
}
