package com.calvevia.melvolor.feature.live

import com.google.android.gms.maps.model.LatLng
import app.map2.MapStyleConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Clears the map first so only one dot is shown. If the config gives no colour, the default
 * dot colour is used.
 */
suspend fun MapEngine.drawLocationDot(location: LatLng?) {
    withContext(Dispatchers.Main) {
        clearMap()
        if(ticker().hasLocation()) {
            if (location != null) {
                mapView?.setLocationDot(
                    ticker().mapState?.configAndStyle?.liveConfig?.locationDotColour ?: MapStyleConfig.defaultColor,
                    location
                )
            }
        }
    }
}
