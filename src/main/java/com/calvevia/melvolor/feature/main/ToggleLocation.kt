/*
 * Flips the showLocation flag in view state, inside a view model coroutine.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.toggleLocation() = viewModelScope.launch {
    newState { copy(showLocation = !showLocation) }
}
