package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.dp

object AppTheme {
    val shapes: Shapes = Shapes(
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(20.dp)
    )

    val dimens: Dimens
        @Composable @ReadOnlyComposable get() = DimensionsProvider.LocalDimens.current

    @Composable
    fun AppThemeContent(content: @Composable () -> Unit) {
        // Content gets a default Dimens(), the same values LocalDimens falls back to without a
        // provider. MaterialTheme (compose.styles.AppThemeContent) gives it the app's colours,
        // typography and shapes.
        DimensionsProvider.ProvideDimensions(Dimens()) {
            com.calvevia.melvolor.compose.styles.AppThemeContent(content)()
        }
    }
}
