/*
 * Handles the widget's save tap. It takes the bitmap currently drawn by the running live wallpaper
 * engine, writes it to the gallery through LiveWallpaperWidgetViewModel, and reports the result.
 * Analytics records a click up front and then a success or failure event on each path. The outcome
 * is folded into a WidgetActionResult. On success, a notification is posted when allowed and the
 * saved image is opened in a viewer; on failure, WidgetNotifications posts the error message.
 */
package com.calvevia.melvolor.live.widget

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.calvevia.melvolor.analytics.Event
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.map2.DrawableRes2
import app.widget.layout.WidgetActionResult
import app.widget.layout.WidgetIconResolver
import app.widget.layout.WidgetNotifications

class SaveAction : ActionCallback, KoinComponent {

    private val viewModel: LiveWallpaperWidgetViewModel by inject()

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        Timber.d("💾 Save action triggered")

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
        notificationManager.createNotificationChannel(channel)
        Timber.d("📢 Notification channel created/verified")

        // This line is the only use of the view model here, where it supplies the analytics
        // tracker. The click is tracked before any check, so failed attempts are counted too.
        val analytics = viewModel.analytics
        analytics.trackEvent(Event.WIDGET_SAVE_CLICKED)

        // Every branch yields a WidgetActionResult. Any exception while reaching the service,
        // engine or gallery becomes a failure result carrying its message, so the reporting below
        // always runs.
        val result = try {
            // Get current renderer via static reference
            val service = LiveWallpaperService.instance
            if (service != null) {
                // Bitmap currently drawn by the active engine
                val bitmap = service.engineRef.get()?.snapshot

                if (bitmap != null) {
                    val uri = LiveWallpaperWidgetViewModel.saveBitmapToGallery(context, bitmap)
                    // A null Uri means the gallery write produced no entry, and it is reported as
                    // a failure.
                    if (uri != null) {
                        analytics.trackEvent(Event.WIDGET_SAVE_SUCCESS)
                        WidgetActionResult(success = true, savedUri = uri)
                    } else {
                        analytics.trackEvent(Event.WIDGET_SAVE_FAILED)
                        WidgetActionResult(
                            success = false,
                            errorMessage = "Live wallpaper is not active. Please set Melvolor as your live wallpaper first."
                        )
                    }
                } else {
                    analytics.trackEvent(Event.WIDGET_SAVE_FAILED)
                    WidgetActionResult(
                        success = false, errorMessage = "No wallpaper to save"
                    )
                }
            } else {
                analytics.trackEvent(Event.WIDGET_SAVE_FAILED)
                WidgetActionResult(
                    success = false, errorMessage = "Live wallpaper is not active"
                )
            }
        } catch (e: Exception) {
            analytics.trackEvent(Event.WIDGET_SAVE_FAILED)
            WidgetActionResult(
                success = false, errorMessage = "Save failed: ${e.message}"
            )
        }

        if (result.success) {
            try {
                val notification = NotificationCompat.Builder(context, "melvolor_widget_actions")
                    .setSmallIcon(WidgetIconResolver.resolve(context, DrawableRes2.ic_save))
                    .setContentTitle("Map Saved")
                    .setContentText("Current wallpaper saved to gallery")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .build()
                // This is the same gate as in the refresh action: the POST_NOTIFICATIONS grant
                // from API 33, otherwise the app-level notifications switch.
                val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) ==
                            android.content.pm.PackageManager.PERMISSION_GRANTED
                } else {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
                if (hasPermission) {
                    // Id 1002 keeps save notifications apart from refresh ones at 1001, and a
                    // second save replaces the first save notification.
                    NotificationManagerCompat.from(context).notify(1002, notification)
                    Timber.d("📨 Save notification sent successfully")
                } else {
                    Timber.v("❌ POST_NOTIFICATIONS permission denied by user")
                }
            } catch (e: Exception) {
                Timber.e("❌ Failed to send save notification")
            }

            // Open the image in gallery after successful save
            result.savedUri?.let { uri ->
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "image/*")
                        // NEW_TASK is needed because the activity is started from a callback's
                        // Context rather than an Activity. The read grant lets whichever app
                        // handles the view intent open the saved Uri.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    context.startActivity(intent)
                    Timber.i("📷 Opened image in gallery")
                } catch (e: Exception) {
                    // A failure here, for example no installed app able to view images, is only
                    // logged, since the image has already been saved.
                    Timber.e("❌ Failed to open image in gallery")
                }
            }
        } else {
            WidgetNotifications.postFailureNotification(
                context, "Save", result.errorMessage ?: "Unable to save wallpaper to gallery"
            )
        }
    }
}
