/*
 * Builds state-transition functions that load a fresh MapState into a LiveWallpaperState, one for
 * the running wallpaper and one for its preview. Each reads the user location, config dot icon and
 * connectivity when invoked. It then copies these into the incoming state and forces the snapshot,
 * redraw and visibility flags on. Fields not named in copy carry over unchanged.
 */
package live.wallpaper

import android.content.Context
import com.calvevia.melvolor.live.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.model.view.MapState
import graphics.toBitmap
import java.util.Calendar

class LiveWallpaperStateUpdater(
    private val mapState: MapState,
    private val viewModel : LiveWallpaperViewModel,
    private val context: Context,
    private val currentMapStyleId: Long,
    private val refreshMapStyle: Boolean,
) : (LiveWallpaperState) -> LiveWallpaperState {

    override fun invoke(state: LiveWallpaperState): LiveWallpaperState {
        val location = mapState.location
        val latLng = mapState.userLocation
        val config = mapState.configAndStyle?.liveConfig
        val dotIcon = config?.getLocationDot(context)?.toBitmap()
        val hasNetwork = viewModel.connectivityRepository.isConnected
        // This count comes from the view model's own state, not from the state argument.
        val previousWindowRequestCount = (viewModel.state).homingRequestCount
        // After five homing requests the pending snapshot delay is kept
        val shouldSkipImageFiltering = previousWindowRequestCount >= 5
        // With fewer than five requests, acquireNextSnapshotAfter resets to 0, so the time test in
        // isSnapshotReady passes at once. With a count of 5 or more, the earlier deferral stays.
        // homingRequestCount itself is left unchanged here.
        return state.copy(
            isPreview = false,
            currentMapStyleId = currentMapStyleId,
            userLatLng = latLng,
            refreshMapStyle = refreshMapStyle,
            isSnapshotRequired = true,
            shouldRestartDrawLoopRequired = true,
            isVisibleToUser = true,
            acquireNextSnapshotAfter = if (shouldSkipImageFiltering) state.acquireNextSnapshotAfter else 0,
            shouldNotifyColorChange = true,
            locationIcon = dotIcon,
            hasNetwork = hasNetwork,
            mapState = mapState,
            location = location
        )
    }
}

class PreviewStateUpdater(private val mapState: MapState, private val context: Context, private val viewModel : LiveWallpaperViewModel,
 private val currentMapStyleId: Long, private val refreshMapStyle: Boolean) : (LiveWallpaperState) -> LiveWallpaperState {
    override fun invoke(state: LiveWallpaperState): LiveWallpaperState {
        val location = mapState.location
        val latLng = mapState.userLocation
        val config = mapState.configAndStyle?.liveConfig
        val dotIcon = config?.getLocationDot(context)?.toBitmap()
        val hasNetwork = viewModel.connectivityRepository.isConnected
        val now = Calendar.getInstance().timeInMillis
        // Unlike the live updater, the preview stamps lastUpdatedLocationAt with now, so
        // isUpdateDue waits a full window. It also always clears the snapshot deferral and leaves
        // shouldNotifyColorChange as it was.
        return state.copy(
            isPreview = true,
            currentMapStyleId = currentMapStyleId,
            userLatLng = latLng,
            refreshMapStyle = refreshMapStyle,
            isSnapshotRequired = true,
            shouldRestartDrawLoopRequired = true,
            isVisibleToUser = true,
            lastUpdatedLocationAt = now,
            acquireNextSnapshotAfter = 0,
            locationIcon = dotIcon,
            hasNetwork = hasNetwork,
            mapState = mapState,
            location = location
        )
    }
}
