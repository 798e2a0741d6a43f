/*
 * Composes the activity's StylePanel when kind is 0 and EditPanel for every other value, inside an
 * AnimatedVisibilityScope receiver.
 */
package app.customise

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity

class CustomiseViewVisibility(private val activity: CustomiseStyleActivity, private val kind: Int) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() = when (kind) {
        0 -> activity.StylePanel()
        else -> activity.EditPanel()
    }
}
