/*
 * Registers the notification channel for widget actions and posts failure notices on it. The
 * builder names the same channel id, so on Android 8 and later the channel must be created before
 * a post can be shown. Posting is skipped when notifications cannot be shown, and any exception is
 * caught and only logged.
 */
package app.widget.layout

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.calvevia.melvolor.R
import logging.AppServices

object WidgetNotifications {
    fun createNotificationChannel(context: Context) {
        // Creating a channel whose id already exists does not make a second one, so repeated calls
        // are harmless.
        val channel = NotificationChannel(
            /* id = */ "melvolor_widget_actions",
            /* name = */ "Widget Actions",
            /* importance = */ NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "Notifications for Live Wallpaper widget actions"
            setShowBadge(true)
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        AppServices.debug()
    }

    fun postFailureNotification(context: Context, actionName: String, errorMessage: String) {
        try {
            val notification: Notification = NotificationCompat.Builder(context, "melvolor_widget_actions")
                .setSmallIcon(WidgetIconResolver.resolve(context, R.drawable.ic_notification_icon))
                .setContentTitle("$actionName Failed")
                .setContentText(errorMessage)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .build()

            // Android 13 and later gate posting on the runtime POST_NOTIFICATIONS permission;
            // older versions only require that the user has not turned off the app's
            // notifications.
            val canPostNotifications =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
                } else {
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
                }

            if (canPostNotifications) {
                // The fixed id 1003 makes each new failure replace the previous notice instead of
                // stacking.
                NotificationManagerCompat.from(context).notify(1003, notification)
                AppServices.debug()
            } else {
                AppServices.debug()
            }
        } catch (e: Exception) {
            AppServices.debug()
        }
    }
}
