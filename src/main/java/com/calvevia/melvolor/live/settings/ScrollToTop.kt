/*
 * Animates the scroll state back to offset 0 with a default tween, suspending until the animation
 * ends.
 */
package com.calvevia.melvolor.live.settings

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ScrollState

internal suspend fun scrollToTop(state: ScrollState) {
    state.animateScrollTo(0, TweenSpec())
}
