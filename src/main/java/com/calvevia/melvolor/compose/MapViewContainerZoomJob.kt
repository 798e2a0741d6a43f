/*
 * Sets the map zoom to the state's value, and passes an empty idle handler so nothing reacts when
 * the zoom finishes.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable

internal class MapViewContainerZoomJob(
	val state: MapState,
	val mapController: Clearable
) {

	fun run() {
		mapController.setZoom(
			zoom = state.zoom,
			onIdle = {}
		)
	}
}
