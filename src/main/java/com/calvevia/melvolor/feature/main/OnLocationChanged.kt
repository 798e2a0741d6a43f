/*
 * Pushes a new location into view state only while no map bounds are set.
 */
package com.calvevia.melvolor.feature.main

import com.google.android.gms.maps.model.LatLng
import app.map.callbacks.LatLngAltitudeSetter

internal suspend fun MainViewModel.onLocationChanged(location: LatLng) {
    val latLngBounds = viewState.latLngBounds
    if (latLngBounds != null) {
        return
    }
    newState(LatLngAltitudeSetter(3, location))
}
