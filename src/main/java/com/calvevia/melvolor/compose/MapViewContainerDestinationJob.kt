/*
 * Moves the camera to the state's destination at the state's zoom, and passes the callback in as
 * the idle handler.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable

internal class MapViewContainerDestinationJob(
	val state: MapState,
	val mapController: Clearable,
	val callback: () -> Unit
) {

	fun run() {
		// Without a destination the camera stays put and the callback is not handed over.
		state.destination?.let { destination ->
			mapController.moveCamera(
				latLng = destination,
				zoom = state.zoom,
				onIdle = callback
			)
		}
	}
}
