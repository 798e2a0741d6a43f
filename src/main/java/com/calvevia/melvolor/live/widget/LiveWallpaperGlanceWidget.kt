package com.calvevia.melvolor.live.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import org.koin.core.component.KoinComponent

class LiveWallpaperGlanceWidget : GlanceAppWidget(), KoinComponent {

    /**
     * The view model is resolved from Koin on the first read of viewModel, not when the widget is
     * constructed.
     */
    private val koinLazy = lazy { getKoin().get<LiveWallpaperWidgetViewModel>() }
    private val viewModel: LiveWallpaperWidgetViewModel
        get() = koinLazy.value

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            WidgetScreenContent()
        }
    }
}
