/*
 * Chooses between invoking the callback and clearing the map, based on the live config's location
 * flag.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable

internal class MapViewContainerClearJob(
	val state: MapState,
	val callback: () -> Unit,
	val mapController: Clearable
) {

	fun run() {
		// A null config, null live config or null flag counts as false, so the map is cleared.
		if (state.configAndStyle?.liveConfig?.showLocation == true)
			callback()
		else
			mapController.clear()
	}

}
