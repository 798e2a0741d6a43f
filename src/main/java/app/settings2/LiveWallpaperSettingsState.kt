package app.settings2

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.DocumentSnapshot
import com.calvevia.melvolor.model.MapStyleType
import com.calvevia.melvolor.model.UpdateMode
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.Alert
import com.calvevia.melvolor.model.view.MapState
import java.util.Calendar

data class LiveWallpaperSettingsState(
    val title: Int,
    val lastUpdatedAt: Long,
    val configAndStyle: ConfigAndStyle,
    val lastLatLng: LatLng?,
    val updateModes: List<UpdateMode>,
    val isLoading: Boolean,
    val alert: Alert?,
    val mapStyles: List<MapStyle>,
    val mapStylesDark: List<MapStyle>,
    val mapStyleType: MapStyleType,
    val mapStyleTypeDark: MapStyleType,
    val isPreview: Boolean,
    val liveConfigId: Long?,
    val isLoadingStyles: Boolean,
    val hasNext: Boolean,
    val lastVisible: DocumentSnapshot?,
    val selectedMapStyleId: Long?,
    val selectedMapStyleDarkId: Long?,
    val isDarkMode: Boolean,
    val hasPremiumAccess: Boolean,
    val hasAdvancedCustomization: Boolean
) {
    /**
     * apply mutates each element of updateModes in place rather than copying it, setting selected
     * once when the state is built. A null updateMode falls back to defaultUpdateMode.
     */
    val updateModeList = updateModes.map { updateMode ->
        updateMode.apply {
            this.selected = this == (configAndStyle.liveConfig.updateMode ?: configAndStyle.liveConfig.defaultUpdateMode)
        }
    }

    /**
     * Copy of the live config with randomLocation forced off; the config held in this state is not
     * changed.
     */
    fun copyLiveConfig() = configAndStyle.liveConfig.copy(
        randomLocation = false
    )

    fun toMapState(): MapState {
        // shouldSave holds only when the live config does not use random locations. lastUpdated is
        // the time of this call, while lastUpdatedAt passes through unchanged.
        return MapState(
            configAndStyle = configAndStyle,
            latLng = lastLatLng.takeIf { !copyLiveConfig().randomLocation },
            lastLatLng = lastLatLng,
            shouldSave = !configAndStyle.liveConfig.randomLocation,
            lastUpdated = Calendar.getInstance().timeInMillis,
            lastUpdatedAt = lastUpdatedAt
        )
    }
}
