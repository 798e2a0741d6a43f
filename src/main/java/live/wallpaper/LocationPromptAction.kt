/*
 * Wraps UI callbacks as no-argument functions. One asks the user to enable location through both a
 * view model notification and a short toast. The others pass a fixed font or background style to a
 * selection callback.
 */
package live.wallpaper

import android.content.Context
import android.widget.Toast
import app.map2.StringResources
import com.calvevia.melvolor.live.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle
import com.calvevia.melvolor.live.widget.WidgetFontStyle
import logging.AppLog

class LocationPromptAction(
    private val viewModel : LiveWallpaperViewModel,
    private val context: Context,
) : () -> Unit {
    /**
     * The notification and the toast show the same enable_location text; only the notification
     * also has the live_wallpaper title.
     */
    override fun invoke() {
        AppLog.debug()
        val title = context.getString(StringResources.live_wallpaper)
        val text = context.getString(StringResources.enable_location)
        viewModel.showNotification(title, text)
        Toast.makeText(context, context.getString(StringResources.enable_location), Toast.LENGTH_SHORT).show()
    }
}

class FontStyleSelectAction(
    private val onSelect: (WidgetFontStyle) -> Unit,
    private val fontStyle: WidgetFontStyle,
) : () -> Unit {
    override fun invoke() {
        onSelect(fontStyle)
    }
}

class BackgroundStyleSelectAction(
    private val onSelect: (WidgetBackgroundStyle) -> Unit,
    private val backgroundStyle: WidgetBackgroundStyle,
) : () -> Unit {
    override fun invoke() {
        onSelect(backgroundStyle)
    }
}
