/*
 * Pans the map to the state's offset destination and passes the callback to the controller; a null
 * offset destination does nothing.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable

internal class MapViewContainerOffsetJob(
	val state: MapState,
	val mapController: Clearable,
	val callback: () -> Unit
) {

	fun run() {
		state.offsetDestination?.let { destination ->
			mapController.panToLatLng(destination, callback)
		}
	}
}
