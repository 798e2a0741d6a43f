/*
 * Handles a style choice: casts the value by styleKind, puts it in the Compose state, saves its
 * value string to shared preferences, then launches a widget refresh on the activity's scope.
 */
package com.calvevia.melvolor.live.widget

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.launch
import app.widget.layout.WidgetPreferences

class WidgetStyleSelectListener(
    private val preferenceStore: WidgetPreferences,
    private val activity: LiveWallpaperWidgetConfigureActivity,
    private val styleState: MutableState<Any?>,
    private val styleKind: Int,
) : (Any?) -> Unit {
    override fun invoke(status: Any?) {
        // Only 0 selects the background branch; every other styleKind is treated as a font choice,
        // and a status of the wrong type throws ClassCastException at the cast.
        when (styleKind) {
            STYLE_KIND_BACKGROUND -> {
                val selected = status as WidgetBackgroundStyle
                styleState.value = selected
                // apply() updates the in-memory preferences at once and writes to disk later.
                preferenceStore.sharedPreferences
                    .edit()
                    .putString("background_style", selected.value)
                    .apply()
                activity.scope.launch {
                    activity.refreshWidget()
                }
            }

            else -> {
                val selected = status as WidgetFontStyle
                styleState.value = selected
                preferenceStore.sharedPreferences
                    .edit()
                    .putString("font_style", selected.value)
                    .apply()
                activity.scope.launch {
                    activity.refreshWidget()
                }
            }
        }
    }

    private companion object {
        const val STYLE_KIND_BACKGROUND = 0
    }
}
