package app.widget.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.calvevia.melvolor.live.widget.LiveWallpaperWidgetConfigureActivity
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle
import com.calvevia.melvolor.live.widget.WidgetFontStyle

import app.theme.AppTheme

/**
 * The initial values only seed the editable state; later state lives in the remembered holders.
 */
internal class ConfigureScreenContent(
    private val initialShowLocation: Boolean,
    private val initialShowLabels: Boolean,
    private val initialBackground: WidgetBackgroundStyle,
    private val initialFont: WidgetFontStyle,
    private val preferences: WidgetPreferences,
    private val activity: LiveWallpaperWidgetConfigureActivity
) {
    @Composable
    operator fun invoke() {
        // remember has no keys, so a different initial value passed later is ignored for the life
        // of this composition.
        val showLocation = remember { mutableStateOf(initialShowLocation) }
        val showLabels = remember { mutableStateOf(initialShowLabels) }
        val selectedBackground = remember { mutableStateOf(initialBackground) }
        val selectedFont = remember { mutableStateOf(initialFont) }

        AppTheme.AppThemeContent {
            // The MutableState holders are passed down so ConfigureContent can both read and
            // change each selection.
            ConfigureContent(
                preferences = preferences,
                activity = activity,
                showLocation = showLocation,
                showLabels = showLabels,
                selectedBackground = selectedBackground,
                selectedFont = selectedFont
            )
        }
    }
}
