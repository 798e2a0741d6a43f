/*
 * Writes a stored heading, tilt, range and center into the Camera passed in, changing each Float
 * to Double and putting the center at ground altitude.
 */
package app.map.callbacks

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.model.Camera
import com.google.android.gms.maps3d.model.latLngAltitude

class CameraConfigurer(private val heading: Float, private val tilt: Float, private val range: Float, private val center: LatLng) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val camera = o as Camera
        camera.center = latLngAltitude {
            latitude = this@CameraConfigurer.center.latitude
            longitude = this@CameraConfigurer.center.longitude
            altitude = 0.0
        }
        camera.heading = this.heading.toDouble()
        camera.tilt = this.tilt.toDouble()
        camera.range = this.range.toDouble()
        // Roll is reset here so that any roll already on the passed camera does not carry over.
        camera.roll = 0.0
        return Unit
    }
}
