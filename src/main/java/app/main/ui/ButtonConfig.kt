/*
 * Settings for one icon button: resource ids, a click callback, and a test tag, tint and 48dp size
 * that have defaults.
 */
package app.main.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ButtonConfig(
    val testTag : String = "",
    val iconRes: Int,
    val contentDesc: Int,
    val onClick: () -> Unit,
    val iconTint: Color = Color.Black,
    val size: Dp = 48.dp
)
