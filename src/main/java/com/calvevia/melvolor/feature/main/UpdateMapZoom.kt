/*
 * Logs the requested zoom verbosely, then stores it in view state as destinationZoom.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun MainViewModel.updateMapZoom(zoom: Float) = viewModelScope.launch {
    Timber.v("updateMapZoom($zoom)")
    newState { copy(destinationZoom = zoom) }
}
