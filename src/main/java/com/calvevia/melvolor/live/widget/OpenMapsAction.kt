/*
 * Handles the widget's tap-to-open-maps action by reading the running LiveWallpaperService's
 * current location and launching a geo: view intent for it. Each failure path (no service, no
 * location, zero coordinates, or an exception) posts a failure notification and returns without
 * launching anything. Analytics comes from Koin, and the click event is logged before any check.
 */
package com.calvevia.melvolor.live.widget

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.net.toUri
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.analytics.Event
import com.calvevia.melvolor.feature.live.LiveWallpaperService

import app.widget.layout.WidgetNotifications

import logging.AppServices
import timber.log.Timber

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OpenMapsAction : ActionCallback, KoinComponent {

    /**
     * Resolved lazily from Koin on first access.
     */
    private val analytics: Analytics by inject()

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        analytics.trackEvent(Event.WIDGET_OPEN_IN_MAPS_CLICKED)

        AppServices.debug()
        try {
            val service = LiveWallpaperService.instance
            if (service == null) {
                AppServices.debug()
                // The notification channel is created immediately before every failure
                // notification in each path.
                WidgetNotifications.createNotificationChannel(context)
                WidgetNotifications.postFailureNotification(
                    context = context,
                    actionName = "Open Maps",
                    errorMessage = "Live wallpaper is not active. Please set Melvolor as your live wallpaper first."
                )
                return
            }

            val location = service.currentLocation()
            if (location == null) {
                AppServices.debug()
                WidgetNotifications.createNotificationChannel(context)
                WidgetNotifications.postFailureNotification(
                    context = context,
                    actionName = "Open Maps",
                    errorMessage = "Location not available yet. Try refreshing the wallpaper first."
                )
                return
            }

            val lat = location.lat ?: 0.0
            val lng = location.lng ?: 0.0
            // Uri.encode leaves parentheses unescaped, and they would break the label syntax in
            // q=lat,lng(label). So "Park (North)" becomes Park%20%28North%29.
            val locationName = Uri.encode(location.displayTitle)
                .replace("(", "%28")
                .replace(")", "%29")

            AppServices.debug()

            // Null coordinates were mapped to 0.0 above, so this treats 0,0 as missing; a real
            // location at exactly 0,0 also lands here.
            if (lat == 0.0 && lng == 0.0) {
                AppServices.debug()
                WidgetNotifications.createNotificationChannel(context)
                WidgetNotifications.postFailureNotification(
                    context = context,
                    actionName = "Open Maps",
                    errorMessage = "Location coordinates not available. Try refreshing the wallpaper first."
                )
                return
            }

            val mapsIntent = Intent(Intent.ACTION_VIEW).apply {
                // With lat 1.5, lng 2.25 and name "A B" this gives
                // geo:1.5,2.25?q=1.5,2.25(A%20B)&z=13, a labelled pin at zoom 13.
                data =
                    "geo:$lat,$lng?q=$lat,$lng($locationName)&z=13".toUri()

                // Needed because the activity is started from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(mapsIntent)
            AppServices.debug()

        } catch (e: Exception) {
            // Covers any exception, including no installed app handling the geo intent; it is
            // logged before the notification.
            Timber.e(e)
            WidgetNotifications.createNotificationChannel(context)
            WidgetNotifications.postFailureNotification(
                context = context,
                actionName = "Open Maps",
                errorMessage = "Failed to open Google Maps. Please check your internet connection and try again."
            )

        }
    }
}
