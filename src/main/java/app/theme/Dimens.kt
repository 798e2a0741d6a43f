package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's spacing and size values, read through DimensionsProvider.LocalDimens or AppTheme.dimens.
 */
data class Dimens(
    val paddingExtraSmall: Dp = 4.dp,
    val paddingSmall: Dp = 8.dp,
    val paddingMedium: Dp = 12.dp,
    val padding: Dp = 16.dp,
    val paddingLarge: Dp = 24.dp,
    val paddingExtraLarge: Dp = 32.dp,
    val spacingSmall: Dp = 4.dp,
    val spacing: Dp = 8.dp,
    val spacingMedium: Dp = 12.dp,
    val spacingLarge: Dp = 16.dp,
    val spacingXLarge: Dp = 24.dp,
    val itemPadding: Dp = 8.dp,
    val horizontalPadding: Dp = 16.dp,
    val verticalPadding: Dp = 8.dp,
    val sectionPadding: Dp = 16.dp,
    val screenPadding: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val textPadding: Dp = 4.dp,
    val iconPadding: Dp = 8.dp,
    val labelTopPadding: Dp = 4.dp,
    val edgePadding: Dp = 16.dp,
    val cornerRadius: Dp = 12.dp,
    val borderWidth: Dp = 1.dp,
    val buttonSize: Dp = 48.dp,
    val indicatorSize: Dp = 48.dp,
    val size: Dp = 48.dp,
    val elevation: Dp = 4.dp,
    val tabIndicatorHeight: Dp = 3.dp,
    val tabIndicatorPadding: Dp = 8.dp,
    val tabIndicatorCorner: Dp = 2.dp,
)
