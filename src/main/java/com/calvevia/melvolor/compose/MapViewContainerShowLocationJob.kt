/*
 * Draws the location dot in the state's dot colour. Unlike the other jobs, it takes its
 * coordinates from the constructor rather than from the state.
 */
package com.calvevia.melvolor.compose

import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable

internal class MapViewContainerShowLocationJob(
	val mapController: Clearable,
	val location: LatLng,
	val state: MapState
) {

	fun run() {
		mapController.setLocationDot(
			colour = state.locationDotColor, latLng = location
		)
	}
}
