package com.calvevia.melvolor.live.widget

import android.content.Context
import androidx.glance.appwidget.updateAll

/**
 * Singleton holding the context and the scheduled widget update work.
 */
object WidgetUpdater {
    /**
     * Set this early so [scheduler] can make its
     * [androidx.glance.appwidget.updateAll] call
     */
    var context: Context? = null


    /**
     * Refreshes the widget.
     * Does nothing if no context has been set.
     */
    val scheduler: suspend () -> Unit = {
        context?.let { ctx ->
            // Ask Glance to re-run the widget composition and push to the OS
            LiveWallpaperGlanceWidget().updateAll(ctx)
        }

        Unit // <- ensure the lambda has a Unit result

    }

}
