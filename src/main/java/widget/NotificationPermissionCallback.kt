package widget

import androidx.activity.result.ActivityResultCallback
import com.calvevia.melvolor.live.widget.LiveWallpaperWidgetConfigureActivity
import timber.log.Timber

/**
 * Answer of the notification permission request on the widget configure screen. The screen reads
 * the grant when it is created, so a grant builds it again to show notifications as enabled.
 */
class NotificationPermissionCallback(
    private val activity: LiveWallpaperWidgetConfigureActivity
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Timber.i("Notifications permission granted: $result")
        if (result) activity.recreate()
    }
}
