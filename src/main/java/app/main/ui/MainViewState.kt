/*
 * Holds the main screen's whole UI state as one immutable value and turns it into the map's own
 * state. Defaults give the starting screen: loading, drawer closed, free tier, centered on the
 * user, air-quality and pollen tiles hidden at 0.7 opacity. Callers build new states with copy and
 * hand the map the result of toMapState, so map-facing fields reach the map only through that
 * conversion.
 */
package app.main.ui

import android.net.Uri
import androidx.compose.material.DrawerValue
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.view.Alert
import com.calvevia.melvolor.model.view.MapState

/**
 * toMapState writes this state's showLocation into a copy of liveConfig, so it wins over the
 * stored config, and it passes fixed false, false and null for three MapState arguments.
 * locationDotColourHex keeps only the low 24 bits, dropping alpha, and prints six uppercase hex
 * digits: 0xFF00FF80 becomes "#00FF80", and 0x80 becomes "#000080".
 */
data class MainViewState(
    val lastUpdatedAt: Long = 0L,
    val configAndStyle: ConfigAndStyle = ConfigAndStyle(),
    val selectedCustomStyleName: String = "",
    val showLabels: Boolean = false,
    val showCurated: Boolean = true,
    val hasHomedToUserLocation: Boolean = false,
    val isCenteredOnUser: Boolean = true,
    val goToLocationOffset: Long? = null,
    val goToLatLngBounds: Boolean = false,
    val latLngBounds: LatLngBounds? = null,
    val locationDot: Any? = null,
    val showControls: Boolean = false,
    val isLoading: Boolean = true,
    val drawerValue: DrawerValue = DrawerValue.Closed,
    val requireSnapshot: Long? = null,
    val goToUserLocation: Long = 0L,
    val userLatLng: LatLng? = null,
    val destination: LatLng? = null,
    val destinationZoom: Float? = null,
    val offsetDestination: LatLng? = null,
    val isLiveWallpaperEnabled: Boolean = true,
    val alert: Alert? = null,
    val isAuthenticated: Boolean = false,
    val profileImage: Uri? = null,
    val updateMapState: Long? = null,
    val showLocation: Boolean = false,
    val showAirQualityTiles: Boolean = false,
    val showPollenTiles: Boolean = false,
    val airQualityMapType: AirQualityMapType = AirQualityMapType.UAQI_RED_GREEN,
    val pollenMapType: PollenMapType = PollenMapType.TREE_UPI,
    val tileOpacity: Float = 0.7f,
    val userTier: UserTier = UserTier.FREE
) {
    /** The config's dot colour as #RRGGBB, shown by the colour picker's hex input. */
    val locationDotColourHex: String get() = String.format("#%06X", 0xFFFFFF and configAndStyle.liveConfig.locationDotColour)

    //@formatter:off
    fun toMapState() =
        MapState(
            configAndStyle.copy(liveConfig = configAndStyle.liveConfig.copy(showLocation = showLocation)),
            userLatLng,
            destination,
            destinationZoom,
            offsetDestination,
            requireSnapshot,
            false,
            goToUserLocation,
            goToLocationOffset,
            goToLatLngBounds,
            latLngBounds,
            false,
            null,
            updateMapState,
            showAirQualityTiles,
            showPollenTiles,
            airQualityMapType,
            pollenMapType,
            tileOpacity
        )
}
