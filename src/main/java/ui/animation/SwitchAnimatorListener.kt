/*
 * One animator listener class serves many unrelated targets: each callback switches on kind and
 * casts target to what that kind expects, and a kind with no case in a callback falls through to
 * the adapter's default. Kind 9 forwards start, end and cancel to an AnimationHelper, and kinds 0
 * to 2 advance a wrapping index on each repeat. The remaining kinds act on end, clearing fields,
 * restoring visibility or translation, restarting an animator or starting a collapse animation.
 */
package ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewOverlay
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import indicator.AnimatorHolder
import motion.AnimationHelper
import offset.TranslationHolder
import overlays.OverlayWrapper
import resize.ResizeAnimation
import resize.ResizeEndListener
import resize.ResizeUpdateListener
import tooltip.OverlayItem
import widget.ChipState
import widget.ViewLookup

class SwitchAnimatorListener(
    private val target: Any?, 
    private val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            9 -> {
                val animationHelper = target as AnimationHelper
                animationHelper.onCancel()
            }
            else -> {
                super.onAnimationCancel(animator)
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            3 -> {
                val hideBottomViewOnScrollBehavior = target as HideBottomViewOnScrollBehavior<*>
                hideBottomViewOnScrollBehavior.l = null
            }
            4 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                // After f(5), the weakly held referent in s gets requestLayout only if it has not
                // been collected.
                sideSheetBehavior.f(5)
                
                val weakReference = sideSheetBehavior.s
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get()?.requestLayout()
                }
            }
            5 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                // Same pattern as kind 4: t(5), then requestLayout on the referent of X if it is
                // still reachable.
                bottomSheetBehavior.t(5)
                
                val weakReference = bottomSheetBehavior.X
                if (weakReference != null && weakReference.get() != null) {
                    weakReference.get()?.requestLayout()
                }
            }
            6 -> {
                super.onAnimationEnd(animator)
                val slider = target as com.google.android.material.slider.b_2
                val sliderTouchHelper = ViewLookup.findContentView(slider)
                val overlayHost = if (sliderTouchHelper == null) null else OverlayWrapper(sliderTouchHelper)
                // Each element of o is removed from the overlay of the content view found for the
                // slider, and the !! throws if no content view was found while o is not empty.
                for (tooltipDrawable in slider.o) {
                    (overlayHost!!.overlay as ViewOverlay).remove(tooltipDrawable as OverlayItem)
                }
            }
            7 -> {
                val animatorHolder = target as AnimatorHolder
                // resetState runs before start, so the holder's animator restarts from reset state
                // each time this end callback fires.
                animatorHolder.resetState()
                
                animatorHolder.animator.start()
            }
            8 -> {
                val transformationBehavior = target as ExpandableTransformationBehavior
                transformationBehavior.b = null
            }
            9 -> {
                val animationHelper = target as AnimationHelper
                animationHelper.onEnd()
            }
            10 -> {
                val chipState = target as ChipState
                // Identity check: the field is cleared only if it still holds the animator that
                // ended, so a newer animator stored in the meantime is kept.
                if (chipState.currentAnimator === animator) {
                    chipState.currentAnimator = null
                }
            }
            11 -> {
                val translationHolder = target as TranslationHolder
                // The view translation and the stored offset both return to zero, so the two
                // agree.
                translationHolder.view.setTranslationY(0.0f)
                translationHolder.updateOffset(0.0f)
            }
            12 -> {
                (target as View?)?.visibility = 0
            }
            13 -> {
                val resizeAnimation = target as ResizeAnimation
                val bottomSheetStateListener = resizeAnimation.targetView.layoutParams
                // The height is read before the collapse starts and passed to the end listener;
                // for example, a 240 px view animates from 240 down to 1 over resizeAnimation's
                // duration.
                val oBefore = resizeAnimation.targetView.height
                
                // Collapse from the current height down to 1 pixel
                val animatorValueResizeAnimation = ValueAnimator.ofInt(oBefore, 1)
                
                animatorValueResizeAnimation.duration = resizeAnimation.duration
                
                animatorValueResizeAnimation.addListener(
                    ResizeEndListener(resizeAnimation, bottomSheetStateListener, oBefore)
                )
                animatorValueResizeAnimation.addUpdateListener(
                    ResizeUpdateListener(resizeAnimation, bottomSheetStateListener)
                )
                animatorValueResizeAnimation.start()
            }
            else -> {
                super.onAnimationEnd(animator)
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationRepeat(animator)
                val cancelEvent = target as CancelEvent
                // Steps the index by 4 modulo the item count: with 6 items, index 4 becomes 2, and
                // an empty list makes the modulo throw ArithmeticException.
                cancelEvent.index = (cancelEvent.index + 4) % cancelEvent.config.items.size
            }
            1 -> {
                super.onAnimationRepeat(animator)
                val customiseStyleEvent = target as CustomiseStyleEvent
                // Steps by 1 and wraps: with 3 items, index 2 becomes 0, and indexChanged records
                // that a step happened.
                customiseStyleEvent.index = (customiseStyleEvent.index + 1) % customiseStyleEvent.config.items.size
                customiseStyleEvent.indexChanged = true
            }
            2 -> {
                super.onAnimationRepeat(animator)
                val featureRegistry = target as FeatureRegistry
                // Same wraparound and flag as kind 1, applied to the registry.
                featureRegistry.index = (featureRegistry.index + 1) % featureRegistry.config.items.size
                featureRegistry.indexChanged = true
            }
            else -> {
                super.onAnimationRepeat(animator)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            9 -> {
                val animationHelper = target as AnimationHelper
                animationHelper.onStart(animator)
            }
            else -> {
                super.onAnimationStart(animator)
            }
        }
    }
}
