/*
 * Applies a new user location to the wallpaper state and the settings state.
 */
package live.wallpaper

import app.common.MapHelpers
import app.settings2.LiveWallpaperSettingsState
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar

class UserLocationUpdater(
    private val latLng: LatLng,
) : (LiveWallpaperState) -> LiveWallpaperState {
    override fun invoke(state: LiveWallpaperState): LiveWallpaperState {
        // Moves the user location, the camera target and the derived Location together. If
        // mapState is null, the copy is skipped and mapState stays null, while userLatLng still
        // updates.
        val updatedMapState = state.mapState?.copy(
            userLocation = latLng,
            cameraTarget = latLng,
            location = MapHelpers.toLocation(latLng)
        )

        // Each fix adds one to homingRequestCount, which LiveWallpaperStateUpdater compares
        // against five. Each fix also clears the snapshot deferral so a snapshot can be taken at
        // once.
        return state.copy(
            userLatLng = latLng,
            refreshMapStyle = false,
            isSnapshotRequired = true,
            homingRequestCount = state.homingRequestCount + 1,
            lastUpdatedLocationAt = Calendar.getInstance().timeInMillis,
            acquireNextSnapshotAfter = 0,
            mapState = updatedMapState
        )
    }
}

class SettingsLocationUpdater(
    private val latLng: LatLng,
) : (LiveWallpaperSettingsState) -> LiveWallpaperSettingsState {
    override fun invoke(state: LiveWallpaperSettingsState): LiveWallpaperSettingsState {
        return state.copy(userLatLng = latLng)
    }
}
