/*
 * Applies the state's lat/lng bounds to the map controller when run, and hands the callback to the
 * controller along with them.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable

internal class MapViewContainerBoundsJob(
	val state: MapState,
	val mapController: Clearable,
	val callback: () -> Unit
) {

	fun run() {
		// When the bounds are null nothing is called, so the callback is never handed on.
		state.latLngBounds?.let { bounds ->
			mapController.setBounds(bounds, callback)
		}
	}
}
