/*
 * Logs and stores whether the location is shown; the flag lives only in view state.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

fun MainViewModel.setShowLocation(show: Boolean) = viewModelScope.launch {
    Timber.d("setShowLocation($show)")
    newState { copy(showLocation = show) }
}
