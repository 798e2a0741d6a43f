/*
 * Receives the system's app-widget broadcasts for the live-wallpaper Glance widget, logging each
 * lifecycle event. On every update broadcast it redraws all instances of the widget in a
 * main-thread coroutine scope. When the last widget is removed, it cancels that scope.
 */
package com.calvevia.melvolor.live.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.updateAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import timber.log.Timber

class LiveWallpaperGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * SupervisorJob keeps one failed update from cancelling the scope's other coroutines.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override val glanceAppWidget: GlanceAppWidget = LiveWallpaperGlanceWidget()

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Timber.wtf("onDeleted: ${appWidgetIds.size}")
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Timber.wtf("onDisabled")
        // A cancelled scope runs no new launches, so update coroutines started later in this
        // instance do not execute.
        scope.cancel()
        Timber.i("scope cancelled")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Timber.wtf("onEnabled")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Timber.wtf("onUpdate: ${appWidgetIds.size}")
        // updateAll redraws every placed instance of the widget, not just the IDs passed to
        // onUpdate.
        scope.launch {
            try {
                Timber.i("Updating the widgetAppWidget instance")
                glanceAppWidget.updateAll(context)
            } catch (e: Exception) {
                // The failure is logged and swallowed, so the widget keeps its previous content.
                Timber.e(e, "An exception occurred while updating the widget")
            }
        }
    }
}
