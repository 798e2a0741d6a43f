/*
 * Re-renders every placed instance of LiveWallpaperGlanceWidget on tap. Any exception from that is
 * turned into a failure notification that carries the exception's message.
 */
package com.calvevia.melvolor.live.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.updateAll
import timber.log.Timber
import app.widget.layout.WidgetNotifications

class RefreshWidgetAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        Timber.d("Widget refresh action triggered")

        try {
            // Update all instances of the widget
            LiveWallpaperGlanceWidget().updateAll(context)

            Timber.i("Widget refreshed successfully")
        } catch (e: Exception) {
            Timber.e("Failed to refresh widget")
            // Create notification channel and post failure notification
            WidgetNotifications.createNotificationChannel(context)
            WidgetNotifications.postFailureNotification(
                context, "Refresh Widget", "Failed to refresh widget: ${e.message}"
            )
        }
    }
}
