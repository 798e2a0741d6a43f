/*
 * Stores tile opacity in view state after clamping it.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun MainViewModel.setTileOpacity(opacity: Float) = viewModelScope.launch {
    // For example, 1.4 becomes 1.0 and -0.2 becomes 0.0, so only values in 0..1 reach state.
    val clampedOpacity = opacity.coerceIn(0f, 1f)
    Timber.i("setTileOpacity($clampedOpacity)")
    newState { copy(tileOpacity = clampedOpacity) }
}
