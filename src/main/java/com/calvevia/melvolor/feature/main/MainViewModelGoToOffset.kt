package com.calvevia.melvolor.feature.main

import app.map.callbacks.LatLngAltitudeSetter
import com.google.android.gms.maps.model.LatLng

/**
 * The given position goes into state through the setter, with no navigation.
 */
suspend fun MainViewModel.goToOffset(latLng: LatLng) {
    newState(LatLngAltitudeSetter(2, latLng))
}
