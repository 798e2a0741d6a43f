/*
 * Reads the stored widget background and font choices from a private preferences file and maps
 * them back to their enum entries.
 */
package app.widget.layout

import android.content.Context
import android.content.SharedPreferences

import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle
import com.calvevia.melvolor.live.widget.WidgetFontStyle

class WidgetPreferences(context: Context) {
    /**
     * The getters only read from this; each one matches the stored string against every entry's
     * value field.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("widget_preferences", Context.MODE_PRIVATE)

    fun getBackgroundStyle(): WidgetBackgroundStyle {
        val style = sharedPreferences.getString(KEY_BACKGROUND_STYLE, null) ?: ""
        // Unknown or missing keys fall back to the transparent background
        return WidgetBackgroundStyle.entries.firstOrNull { it.value == style }
            ?: WidgetBackgroundStyle.TRANSPARENT
    }

    fun getFontStyle(): WidgetFontStyle {
        val style = sharedPreferences.getString(KEY_FONT_STYLE, null) ?: ""
        // Unknown or missing keys fall back to the default font
        return WidgetFontStyle.entries.firstOrNull { it.value == style }
            ?: WidgetFontStyle.SANS_SERIF
    }

    companion object {
        /**
         * These key strings tie the getters to whatever writes the styles, so renaming one makes
         * stored choices fall back to the defaults.
         */
        private const val KEY_BACKGROUND_STYLE = "background_style"
        private const val KEY_FONT_STYLE = "font_style"
    }
}
