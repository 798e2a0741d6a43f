/*
 * Moves the engine's map camera to a target location at the live config zoom, and does nothing
 * when the target or the map view is null.
 */
package com.calvevia.melvolor.feature.live

import com.google.android.gms.maps.model.LatLng
import logging.AppServices
import java.util.Objects

suspend fun goTo(engine: MapEngine, target: LatLng?) {
    val state = engine.state
    val current = when {
        state.isRandomLocation() -> state.mapState?.location?.latLng
        else -> state.userLatLng
    }
    Objects.toString(current)
    AppServices.debug()
    
    if (target != null) {
        val mapView = engine.mapView
        if (mapView != null) {
            // Falls back to zoom 13 when any link in the config chain is null.
            val zoom = engine.state.mapState?.configAndStyle?.liveConfig?.zoom ?: 13f
            mapView.moveCamera(target, zoom) {}
        }
    }
}
