/*
 * Holds one immutable snapshot of the live wallpaper's flags, location and timers, and works out
 * from it whether a location update or a new snapshot is due. Most derived flags read the live
 * config through mapState and count any missing link as false. Times are epoch milliseconds taken
 * when a getter is read.
 */
package live.wallpaper

import android.app.WallpaperColors
import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.view.MapState
import java.util.Calendar

/**
 * The two timers lastUpdatedLocationAt and acquireNextSnapshotAfter default to 0, so a fresh state
 * counts as overdue for both a location update and a snapshot.
 */
data class LiveWallpaperState(
    val createdAt: Long = Calendar.getInstance().timeInMillis,
    val isPreview: Boolean = false,
    val currentMapStyleId: Long = 0L,
    val userLatLng: LatLng? = null,
    val refreshMapStyle: Boolean = false,
    val refreshMapSize: Boolean = false,
    val isSnapshotRequired: Boolean = true,
    val shouldRestartDrawLoopRequired: Boolean = true,
    val homingRequestCount: Int = 0,
    val isVisibleToUser: Boolean = true,
    val isRequestingLocation: Boolean = false,
    val lastUpdatedLocationAt: Long = 0,
    val acquireNextSnapshotAfter: Long = 0,
    val lastUpdatedConfigAt: Long = Calendar.getInstance().timeInMillis,
    val restartLocationRequestsRequired: Boolean = false,
    val isSurfaceValid: Boolean = false,
    val wallpaperColors: WallpaperColors? = null,
    val shouldNotifyColorChange: Boolean = false,
    val locationIcon: Bitmap? = null,
    val isPowerSaverMode: Boolean = false,
    val hasNetwork: Boolean = true,
    val mapState: MapState? = null,
    val liveConfigId: Long? = 0L,
    val location: Location? = null,
) {

    val isParallaxEnabled: Boolean
        get() = mapState?.configAndStyle?.liveConfig?.isParallaxEnabled == true

    val hasNotification : Boolean
        get() = mapState?.configAndStyle?.liveConfig?.isNotificationEnabled == true

    val showLocationDot: Boolean
        get() = mapState?.configAndStyle?.liveConfig?.shouldShowLocationDot == true &&
                userLatLng != null

    /**
     * Returns false while a request is running or in random-location mode. Otherwise an update is
     * due once the update window has passed since the last fix. For example, a fix at 10_000 ms
     * with a 60_000 ms window is due from 70_000 ms. With no config the window is 0, so the update
     * is due at once.
     */
    fun isUpdateDue(): Boolean {
        if (isRequestingLocation) return false
        if (isRandomLocation()) return false
        val now = Calendar.getInstance().timeInMillis
        val window = mapState?.configAndStyle?.liveConfig?.updateMode?.updateWindow ?: 0L
        return now >= lastUpdatedLocationAt + window
    }


    val pulse: Boolean
        get() = mapState?.configAndStyle?.liveConfig?.isPulseEnabled == true &&
                !isRandomLocation()

    fun isRandomLocation(): Boolean {
        return mapState?.configAndStyle?.liveConfig?.randomLocation == true
    }

    val showLocationOnUpdate: Boolean
        get() = mapState?.configAndStyle?.liveConfig?.showLocation == true &&
                pulse &&
                isVisibleToUser &&
                !isRandomLocation()

    val isSnapshotReady: Boolean
        get() {
            val now = Calendar.getInstance().timeInMillis
            return isVisibleToUser &&
                    hasNetwork &&
                    isSnapshotRequired &&
                    acquireNextSnapshotAfter - now <= 0
        }

    /**
     * In random-location mode the delay is one update window, or 1000 ms with no config. Otherwise
     * the delay is always one second.
     */
    fun nextUpdateTime(): Long {
        return if (isRandomLocation()) {
            val now = Calendar.getInstance().timeInMillis
            val intervalMs = mapState?.configAndStyle?.liveConfig?.updateMode?.updateWindow ?: 1000L
            now + intervalMs
        } else {
            Calendar.getInstance().timeInMillis + 1000
        }
    }
}
