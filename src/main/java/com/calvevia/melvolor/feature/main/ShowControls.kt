/*
 * Copies the visible flag into view state as showControls, inside a view model coroutine.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.showControls(visible: Boolean) = viewModelScope.launch {
    newState { copy(showControls = visible) }
}
