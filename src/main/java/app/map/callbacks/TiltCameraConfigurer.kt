/*
 * Writes a stored center, altitude, tilt, heading and range into the Camera passed in, changing
 * the Float values to Double. Unlike CameraConfigurer, it keeps the given center altitude instead
 * of forcing it to zero.
 */
package app.map.callbacks

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.model.Camera
import com.google.android.gms.maps3d.model.latLngAltitude

class TiltCameraConfigurer(private val tilt: Float, private val heading: Float, private val range: Float, private val center: LatLng, private val altitude: Double) : (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val camera = o as Camera
        camera.center = latLngAltitude {
            latitude = this@TiltCameraConfigurer.center.latitude
            longitude = this@TiltCameraConfigurer.center.longitude
            altitude = this@TiltCameraConfigurer.altitude
        }
        camera.tilt = this.tilt.toDouble()
        camera.heading = this.heading.toDouble()
        camera.range = this.range.toDouble()
        // Roll is forced to zero so that no earlier roll remains on the camera.
        camera.roll = 0.0
        return Unit
    }
}
