/*
 * Suspends while animating the scroll state back to offset 0 with a default tween.
 */
package com.calvevia.melvolor.feature.live.settings

import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.ScrollState

suspend fun scrollToTop(state: ScrollState) = state.animateScrollTo(0, TweenSpec())
