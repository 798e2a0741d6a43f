/*
 * Defines Compose enter and exit transitions: fades, spring scales, slides by a sixth or a full
 * width, and expand or shrink from the center. Private movement transitions are joined to 300 ms
 * fades with +, which runs both at once. Only fadeIn and fadeOut are public.
 */
package app.theme

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.Alignment

object Transitions {
    private val defaultTransition = fadeIn(animationSpec = tween(300, delayMillis = 0))

    private val defaultExit = fadeOut(animationSpec = tween(300, delayMillis = 0))

    /**
     * Waits 500 ms and then fades over 500 ms, so content is fully shown 1 s after entry starts.
     */
    val fadeIn: EnterTransition = fadeIn(
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 500
        )
    )

    val fadeOut: ExitTransition = fadeOut(
        tween(500)
    )

    private val slowFadeIn = fadeIn(tween(800))

    private val slowFadeOut = fadeOut(tween(800))

    /**
     * The spring arguments are damping ratio and stiffness: 0.5 and 200 give a bouncy, slow
     * scale-in, while the exit's 0.75 and 1500 settle faster with less overshoot.
     */
    private val scaleEnter = scaleIn(spring(0.5f, 200f))

    private val scaleExit = scaleOut(spring(0.75f, 1500f))

    /**
     * The offset lambda receives the full width, so { it } starts content one whole width to the
     * right.
     */
    private val slideInFull = slideInHorizontally(
        spring(0.5f, 1500f),
        initialOffsetX = { it }
    )

    /**
     * Integer division moves content a sixth of its width to the left, e.g. a 1080 px width gives
     * -180 px.
     */
    private val slideOutPush = slideOutHorizontally(
        tween(300),
        targetOffsetX = { -it / 6 }
    )

    private val slideInPush = slideInHorizontally(
        spring(0.5f, 1500f),
        initialOffsetX = { it / 6 }
    )

    /**
     * Same distance as slideOutPush but to the right.
     */
    private val slideOutSixth = slideOutHorizontally(
        tween(300),
        targetOffsetX = { it / 6 }
    )

    private val slideInVertical = slideInVertically(
        spring(0.5f, 1500f),
        initialOffsetY = { it / 6 }
    )

    private val slideOutVertical = slideOutVertically(
        tween(300),
        targetOffsetY = { it / 6 }
    )

    /**
     * Grows the clip bounds outward from the middle, and shrinkCenter below collapses them back
     * toward it.
     */
    private val expandCenter = expandIn(spring(0.5f, 1500f), Alignment.Center)

    private val shrinkCenter = shrinkOut(spring(0.75f, 1500f), Alignment.Center)

    // Movement transitions combined with the short fades
    private val pushXlEnter = scaleEnter + defaultTransition

    private val pushXlExit = scaleExit + defaultExit

    private val pushEnter = slideInPush + defaultTransition

    private val pushExit = slideOutPush + defaultExit

    private val verticalXlEnter = scaleEnter + defaultTransition

    private val verticalXlExit = scaleExit + defaultExit

    private val verticalEnter = slideInVertical + defaultTransition

    private val verticalExit = slideOutVertical + defaultExit
}
