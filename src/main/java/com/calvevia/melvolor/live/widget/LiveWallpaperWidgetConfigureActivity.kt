/*
 * Configures a newly placed widget. The activity reads the widget ID from the launching intent and
 * closes at once without a valid one. It checks the notification permission and whether the
 * live-wallpaper service is running. It then shows a Compose configuration screen built from the
 * saved styles and preferences. The screen gets this activity, which exposes the permission
 * launcher and refreshWidget, so choices made there can request permission or redraw all widget
 * instances.
 */
package com.calvevia.melvolor.live.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.glance.appwidget.updateAll
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.widget.layout.ConfigureScreenContent
import widget.NotificationPermissionCallback
import app.widget.layout.WidgetPreferences

class LiveWallpaperWidgetConfigureActivity : BaseActivity("widget_configure") {

    /**
     * The ID stays invalid until onCreate reads it from the intent.
     */
    var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    private var notificationsGranted: Boolean = false
    val scope: CoroutineScope = MainScope()

    /**
     * The launcher is registered during field initialization because result launchers must be
     * registered before the activity is started.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        NotificationPermissionCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so it applies before any content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // A missing intent, missing extras or a missing key all leave the ID invalid.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        // Without a widget ID there is nothing to configure, so the activity closes before any UI
        // is set.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33; older versions treat it as
        // granted.
        notificationsGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            permission == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        Timber.i("Notifications permission on load: $notificationsGranted")

        val preferences = WidgetPreferences(this)
        val backgroundStyle = preferences.getBackgroundStyle()
        val fontStyle = preferences.getFontStyle()
        // These values are snapshots taken once, so the screen does not see later changes to the
        // permission or the service.
        val granted = notificationsGranted
        // The service counts as running when its instance field is non-null.
        val isServiceRunning = LiveWallpaperService.instance != null
        setContent {
            ConfigureScreenContent(
                granted,
                isServiceRunning,
                backgroundStyle,
                fontStyle,
                preferences,
                this@LiveWallpaperWidgetConfigureActivity
            )()
        }
    }

    /**
     * A fresh widget object is enough, because updateAll redraws every placed instance of the
     * widget. Failures are only logged.
     */
    fun refreshWidget() {
        scope.launch {
            try {
                val widget = LiveWallpaperGlanceWidget()
                widget.updateAll(this@LiveWallpaperWidgetConfigureActivity)
                Timber.i("The widget has been updated")
            } catch (e: Exception) {
                Timber.e(e, "An exception occurred while updating the widget")
            }
        }
    }
}
