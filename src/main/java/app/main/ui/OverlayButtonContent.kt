/*
 * Draws one overlay control as a CircleButton built from a ButtonConfig, for use inside an
 * AnimatedVisibility content block.
 */
package app.main.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.CircleButton

class OverlayButtonContent(
    val item: ButtonConfig,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // An empty testTag leaves the modifier bare instead of tagging the button with an empty
        // string.
        CircleButton(
            modifier = if (item.testTag.isEmpty()) Modifier else Modifier.testTag(item.testTag),
            iconResId = item.iconRes,
            contentResId = item.contentDesc,
            size = item.size,
            contentColor = item.iconTint,
            onClick = item.onClick,
        )
    }
}
