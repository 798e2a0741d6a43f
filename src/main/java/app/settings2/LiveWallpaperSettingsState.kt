package app.settings2

import com.google.android.gms.maps.model.LatLng
import com.google.firebase.firestore.DocumentSnapshot
import com.calvevia.melvolor.model.LiveMode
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
    val mLightStyleId: Long?,
    val mDarkStyleId: Long?,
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
            this.isSelected = id == (configAndStyle.liveConfig.updateMode ?: configAndStyle.liveConfig.defaultUpdateMode).id
        }
    }

    /**
     * Copy of the live config in tracking mode, so randomLocation is off; the config held in this
     * state is not changed.
     */
    fun copyLiveConfig() = configAndStyle.liveConfig.copy(
        liveMode = LiveMode.TRACKING
    )

    fun toMapState(): MapState {
        // copyLiveConfig is never random, so the user's location is always lastLatLng, as is the
        // destination. The snapshot request is the time of this call.
        return MapState(
            configAndStyle = configAndStyle,
            userLocation = lastLatLng.takeIf { !copyLiveConfig().randomLocation },
            destination = lastLatLng,
            requireSnapshot = Calendar.getInstance().timeInMillis
        )
    }
}
