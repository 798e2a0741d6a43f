/*
 * Builds the Compose configuration screen for the widget. The invokable class seeds four
 * remembered state holders from its constructor values. It hands them, with the preferences and
 * the configure activity, to a private composable wrapped in the app theme. That composable reads
 * the current values for display and gives the same holders to the style-select listeners, so the
 * listeners write into the very state the screen shows. Add and Cancel each set an activity result
 * and finish the activity.
 */
package app.widget.layout

import android.Manifest
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.calvevia.melvolor.live.widget.LiveWallpaperWidgetConfigureActivity
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle
import com.calvevia.melvolor.live.widget.WidgetFontStyle
import com.calvevia.melvolor.live.widget.WidgetStyleSelectListener

import app.theme.AppTheme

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
        // remember keeps each holder across recompositions, so the constructor values seed only
        // the first composition; later values of the initial fields are ignored while this call
        // site stays composed.
        val showLocation = remember { mutableStateOf(initialShowLocation) }
        val showLabels = remember { mutableStateOf(initialShowLabels) }
        val selectedBackground = remember { mutableStateOf(initialBackground) }
        val selectedFont = remember { mutableStateOf(initialFont) }

        AppTheme.AppThemeContent {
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

/**
 * The configure screen wired to the activity: a style choice is stored and shown on the placed
 * widget at once; Add returns the widget id as RESULT_OK, Cancel returns RESULT_CANCELED.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ConfigureContent(
    preferences: WidgetPreferences,
    activity: LiveWallpaperWidgetConfigureActivity,
    showLocation: MutableState<Boolean>,
    showLabels: MutableState<Boolean>,
    selectedBackground: MutableState<WidgetBackgroundStyle>,
    selectedFont: MutableState<WidgetFontStyle>
) {
    // Both holders are cast to MutableState<Any?> so one listener type can serve both style kinds;
    // the cast is unchecked at runtime, which the suppression above silences, so whatever a
    // listener writes must match that holder's enum type.
    WidgetConfigurationScreen(
        notificationsEnabled = showLocation.value,
        wallpaperActive = showLabels.value,
        selectedBackgroundStyle = selectedBackground.value,
        selectedFontStyle = selectedFont.value,
        onBackgroundStyleChange = WidgetStyleSelectListener(preferences, activity, selectedBackground as MutableState<Any?>, 0),
        onFontStyleChange = WidgetStyleSelectListener(preferences, activity, selectedFont as MutableState<Any?>, 1),
        onAddWidget = {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId))
            activity.refreshWidget()
            activity.finish()
        },
        onCancel = {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        },
        onRequestPermission = { activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    )
}
