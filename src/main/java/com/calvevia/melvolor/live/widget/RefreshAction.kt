/*
 * Handles the widget's refresh tap. It registers the widget-actions notification channel, asks the
 * injected view model to refresh the wallpaper, and then reports the outcome. On success it posts
 * a notification naming the new location, but only when notifications are allowed. On failure it
 * posts an error through WidgetNotifications, using the result's message or a default one.
 */
package com.calvevia.melvolor.live.widget

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.map2.DrawableRes2
import app.widget.layout.WidgetIconResolver
import app.widget.layout.WidgetNotifications

class RefreshAction : ActionCallback, KoinComponent {

    /**
     * Koin resolves this lazily on first access, so the view model is looked up inside onAction
     * rather than when Glance constructs the callback.
     */
    private val viewModel: LiveWallpaperWidgetViewModel by inject()

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        Timber.d("🔄 Refresh action triggered")

        // Create notification channel
        val channel = NotificationChannel(
            "melvolor_widget_actions",
            "Widget Actions",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Notifications for Live Wallpaper widget actions"
            setShowBadge(true)
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // Registering an id that already exists creates no duplicate, so running this on every tap
        // does no harm. It has to happen before notify, because the builder below posts to this
        // same channel id.
        notificationManager.createNotificationChannel(channel)
        Timber.d("📢 Notification channel created/verified")

        val result = viewModel.refreshWallpaper()
        // The notification is built only for a successful result; every other result goes to the
        // failure notification instead.
        if (result.success) {
            val locationName = result.locationName
            try {
                val notification = NotificationCompat.Builder(context, "melvolor_widget_actions")
                    .setSmallIcon(WidgetIconResolver.resolve(context, DrawableRes2.ic_refresh))
                    .setContentTitle("Live Wallpaper Refreshed")
                    .setContentText("Updated to: $locationName")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .build()
                // From API 33, posting needs the runtime POST_NOTIFICATIONS grant. On older
                // versions the check falls back to whether the user has notifications enabled for
                // the app.
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) ==
                            android.content.pm.PackageManager.PERMISSION_GRANTED
                } else {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
                if (hasPermission) {
                    // With the fixed id 1001, each later refresh replaces the earlier refresh
                    // notification instead of stacking. This id also stays apart from the save
                    // notification's 1002.
                    NotificationManagerCompat.from(context).notify(1001, notification)
                    Timber.d("📨 Refresh notification sent successfully")
                } else {
                    Timber.v("❌ POST_NOTIFICATIONS permission denied by user")
                }
            } catch (e: Exception) {
                // A failure to build or post the notification is only logged, so the refresh
                // result itself is unaffected.
                Timber.e("❌ Failed to send refresh notification")
            }
        } else {
            WidgetNotifications.postFailureNotification(
                context, "Refresh", result.errorMessage ?: "Unable to refresh wallpaper"
            )
        }
    }
}
