/*
 * Holds the map screen's state: user location and camera destination, bounds, selection,
 * environmental tile overlay settings and the map's config and style. Most fields are immutable
 * and change through data class copies, but userLocation, destination, isSelected and location are
 * vars that can be changed in place. The derived getters read configAndStyle's liveConfig and fall
 * back to defaults when it is missing.
 */
package com.calvevia.melvolor.model.view

import app.map2.MapStyleConfig
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.domain.ConfigAndStyle

data class MapState (
    val configAndStyle: ConfigAndStyle? = null,
    var userLocation: LatLng? = null,
    var destination: LatLng? = null,
    val destinationZoom: Float? = null,
    val offsetDestination: LatLng? = null,
    val requireSnapshot: Long? = null,
    val goToLocation: Boolean = false,
    val goToUserLocation: Long? = null,
    val goToLocationOffset: Long? = null,
    val goToLatLngBounds: Boolean = false,
    val latLngBounds: LatLngBounds? = null,
    var isSelected: Boolean = false,
    var location: Location? = null,
    val updateState: Long? = null,
    // Environmental tile layer state
    val showAirQualityTiles: Boolean = false,
    val showPollenTiles: Boolean = false,
    val airQualityMapType: AirQualityMapType = AirQualityMapType.UAQI_RED_GREEN,
    val pollenMapType: PollenMapType = PollenMapType.TREE_UPI,
    val tileOpacity: Float = 0.7f,
) {
    /**
     * Both location dot flags are false when configAndStyle or its liveConfig is null, because
     * only an exact true passes the check.
     */
    val shouldShowLocationDot get() = configAndStyle?.liveConfig?.shouldShowLocationDot == true
    val showLocationDot get() = configAndStyle?.liveConfig?.showLocation == true
    val locationDotColor get() = configAndStyle?.liveConfig?.locationDotColour ?: MapStyleConfig.defaultColor
    /**
     * Zoom uses destinationZoom first, then liveConfig.zoom, then 13f. For example, a null
     * destinationZoom with no config gives 13f.
     */
    val zoom get() = destinationZoom ?: configAndStyle?.liveConfig?.zoom ?: 13f
}
