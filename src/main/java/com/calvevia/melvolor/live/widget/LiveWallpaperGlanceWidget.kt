/*
 * Defines a Glance home-screen widget that draws its content from an injected view model's state
 * flow. Each time provideGlance runs, it reads the saved background and font styles once. It then
 * hands those styles, with the view model, to a composable that collects the state and renders the
 * shared widget layout. Sizes are declared responsively.
 */
package com.calvevia.melvolor.live.widget

import android.content.Context
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.glance.appwidget.provideContent
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.widget.layout.WidgetContent
import app.widget.layout.WidgetPreferences

class LiveWallpaperGlanceWidget : GlanceAppWidget(), KoinComponent {

    /**
     * The view model is resolved lazily from Koin on first access, not when the widget is
     * constructed.
     */
    private val viewModel: LiveWallpaperWidgetViewModel by inject()

    /**
     * Responsive mode composes the content once for each listed size (3 widths × 4 heights = 12),
     * and the launcher picks the best fit.
     */
    override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(
            DpSize(180.dp, 100.dp),
            DpSize(180.dp, 110.dp),
            DpSize(180.dp, 150.dp),
            DpSize(180.dp, 180.dp),
            DpSize(250.dp, 100.dp),
            DpSize(250.dp, 110.dp),
            DpSize(250.dp, 150.dp),
            DpSize(250.dp, 180.dp),
            DpSize(300.dp, 100.dp),
            DpSize(300.dp, 110.dp),
            DpSize(300.dp, 150.dp),
            DpSize(300.dp, 180.dp)
        )
    )

    /**
     * The styles are captured here and reused by the content lambda, so a later style change
     * appears only after provideGlance runs again.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        Timber.i("🔧 Glance provideGlance called: package=${context.packageName}, id=$id")

        // Read user's preferences for background and typography styles
        val prefs = WidgetPreferences(context)
        val backgroundStyle = prefs.getBackgroundStyle()
        val fontStyle = prefs.getFontStyle()
        Timber.d("🎨 Widget styles: background=$backgroundStyle, font=$fontStyle")

        provideContent {
            widgetContent(viewModel, backgroundStyle, fontStyle)
        }
    }
}

/** Draws the widget from the view model's state, recomposed whenever that state changes. */
@Composable
private fun widgetContent(
    viewModel: LiveWallpaperWidgetViewModel,
    backgroundStyle: WidgetBackgroundStyle,
    fontStyle: WidgetFontStyle
) {
    // collectAsState recomposes the widget whenever widgetState emits.
    val state by viewModel.widgetState.collectAsState()
    WidgetContent(state, backgroundStyle, fontStyle)
}
