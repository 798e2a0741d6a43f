package cameracontrol

import android.animation.ValueAnimator
import com.google.android.gms.maps3d.GoogleMap3D

/**
 * Holds the 3D map a dream orbits and the orbit animator that drives it. stopped is set when the
 * dream stops, so that the end of a cancelled orbit does not start another.
 */
class CameraController(val map: GoogleMap3D) {
    var animator: ValueAnimator? = null
    var stopped = false
}
