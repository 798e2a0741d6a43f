/*
 * Runs a callback when an animation ends, unless the CameraController's stopped flag is set;
 * start, repeat and cancel events do nothing.
 */
package app.map.callbacks

import android.animation.Animator
import cameracontrol.CameraController

class CallbackAnimatorListener(private val holder: CameraController, private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled Animator still reaches onAnimationEnd, so this flag is the only check that
        // keeps the callback from running.
        if (!holder.stopped) {
            callback.invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
