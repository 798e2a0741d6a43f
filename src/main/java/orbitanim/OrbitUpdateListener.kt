package orbitanim

import android.animation.ValueAnimator
import app.map.callbacks.TiltCameraConfigurer
import cameracontrol.CameraController
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.model.camera

/**
 * Each animation frame turns the camera heading to the animated value (0 to 360 degrees) around
 * center, keeping tilt, range and the centre altitude. Frames after a stop are ignored.
 */
class OrbitUpdateListener(
    private val controller: CameraController,
    private val tilt: Float,
    private val range: Float,
    private val center: LatLng,
    private val altitude: Double,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (controller.stopped) return
        val heading = animation.animatedValue as Float
        controller.map.setCamera(camera { TiltCameraConfigurer(this@OrbitUpdateListener.tilt, heading, this@OrbitUpdateListener.range, this@OrbitUpdateListener.center, altitude)(this) })
    }
}
