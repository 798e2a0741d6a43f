package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object AppColors {
    /**
     * primaryVariant is primary at alpha 0xB3, about 70% opacity; the background is the app's dark
     * (colorPrimaryDark), under the light onBackground; colours not listed keep the lightColors
     * defaults.
     */
    val lightColors: Colors = lightColors(
        primary = Color(0xFF323232),
        primaryVariant = Color(0xB3323232),
        secondary = Color(0xFF4E6B82),
        secondaryVariant = Color(0xFF4E6B82),
        background = Color(0xFF121A24),
        surface = Color(0xFFF9F9F9),
        onBackground = Color(0xFFF1F1F1),
        onSurface = Color(0xFF323232),
        onError = Color(0xFFFFBABA),
    )
}
