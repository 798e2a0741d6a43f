package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object AppTheme {
    val shapes: Shapes = Shapes(
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(20.dp)
    )

    @Composable
    fun AppThemeContent(content: @Composable () -> Unit) {
        // Content gets a default Dimens(), the same values LocalDimens falls back to without a
        // provider.
        DimensionsProvider.ProvideDimensions(Dimens()) {
            content()
        }
    }
}
