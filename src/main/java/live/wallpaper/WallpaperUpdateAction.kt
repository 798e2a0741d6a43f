/*
 * Collects state transitions and callbacks for the wallpaper and its settings screen. They record
 * a finished snapshot, push settings state onto a map, apply a chosen location or update mode, and
 * set an accessibility description for a widget error. Each one is a function object that the
 * caller invokes with the current state; it either returns a copy or acts on its argument.
 */
package live.wallpaper

import android.app.WallpaperColors
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import app.common.MapHelpers
import app.settings2.LiveWallpaperSettingsState
import app.widget.layout.WidgetState
import com.calvevia.melvolor.live.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity
import com.calvevia.melvolor.live.widget.WidgetSize
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.domain.LiveConfig
import app.map.Clearable
import permissions.LocationPermissions

class WallpaperUpdateAction(
    private val viewModel : LiveWallpaperViewModel,
    private val colors: WallpaperColors
) : (LiveWallpaperState) -> LiveWallpaperState {
    override fun invoke(state: LiveWallpaperState): LiveWallpaperState {
        val vmState = viewModel.state
        // Marks the snapshot as done and defers the next one to the view model state's
        // nextUpdateTime, for example now plus 1000 ms outside random-location mode. The redraw
        // flag follows the view model's visibility, not the incoming state's.
        return state.copy(
            refreshMapStyle = false,
            isSnapshotRequired = false,
            shouldRestartDrawLoopRequired = vmState.isVisibleToUser,
            acquireNextSnapshotAfter = vmState.nextUpdateTime(),
            wallpaperColors = colors,
            shouldNotifyColorChange = true
            )
    }
}

class SettingsMapUpdater(
    private val state: LiveWallpaperSettingsState,
    private val activity: LiveWallpaperSettingsActivity,
) : (Clearable) -> Unit {
    override fun invoke(map: Clearable) {
        // The map state is applied before the camera move. The camera then uses the view model's
        // location and zoom, not the settings state held here.
        map.setMapState(state.mapState, false)
        // Only centre on the user when location access is granted
        if (LocationPermissions.hasLocationPermission(activity)) {
            MapHelpers.moveCamera(
                map,
                activity.viewModel.state.mapState.userLocation,
                activity.viewModel.state.mapState.zoom
            )
        }
    }
}

class SettingsLocationAction(
    private val location: Location,
    private val updateModes: List<UpdateMode>,
) : (LiveWallpaperSettingsState) -> LiveWallpaperSettingsState {
    override fun invoke(state: LiveWallpaperSettingsState): LiveWallpaperSettingsState {
        return state.copy(userLatLng = location.latLng, updateModes = updateModes)
    }
}

class UpdateModeSelectAction(
    private val config: LiveConfig,
    private val mode: UpdateMode,
) : (LiveWallpaperSettingsState) -> LiveWallpaperSettingsState {
    override fun invoke(state: LiveWallpaperSettingsState): LiveWallpaperSettingsState {
        val configAndStyle = state.configAndStyle.copy(liveConfig = config)
        // Marks as selected only the update mode whose id matches. The flag is set on the existing
        // list elements, and those same elements form the returned list.
        val updateModes = state.updateModes.map { updateMode ->
            updateMode.isSelected = updateMode.id == mode.id
            updateMode
        }
        return state.copy(configAndStyle = configAndStyle, updateModes = updateModes)
    }
}

class WidgetErrorSemantics(
    private val widgetState: WidgetState,
    private val size: WidgetSize,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val error = widgetState.errorMessage
        // With no message and a SMALL widget this reads "Error: Unable to load widget data. Tap
        // widget to open app and retry."
        receiver.contentDescription = "Error: " + (error ?: "Unable to load widget data") + ". " +
            (if (size != WidgetSize.SMALL) "Use retry button to reload." else "Tap widget to open app and retry.")
    }
}
