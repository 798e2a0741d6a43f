/*
 * Pushes the whole map state to the controller from a coroutine on the main dispatcher, without
 * forcing an update.
 */
package com.calvevia.melvolor.compose

import com.calvevia.melvolor.model.view.MapState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.map.Clearable

internal class MapViewContainerSetStateLaunch(
	val scope: CoroutineScope,
	val mapController: Clearable,
	val state: MapState
) {

	fun run() {
		// run returns at once, and setMapState runs later in the coroutine launched on the given
		// scope.
		scope.launch(Dispatchers.Main) {
			mapController.setMapState(mapState = state, forceUpdate = false)
		}
	}

}
