package app.map.callbacks

import android.animation.Animator
import valvalio.DelayedOrbitPost
import app.anim.CancellationFlag

class CallbackAnimatorListener(private val holder: CancellationFlag, private val callback: DelayedOrbitPost) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well. This flag stops the
        // callback from running once the animation has been cancelled.
        if (!holder.isCancelled) {
            callback.invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
