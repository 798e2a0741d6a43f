/*
 * Changes only the location dot colour in the view state's live config; nothing is saved to
 * settings.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.setLocationDotColour(dotColour: Int) = viewModelScope.launch {
    newState {
        copy(configAndStyle = configAndStyle.copy(liveConfig = configAndStyle.liveConfig.copy(locationDotColour = dotColour)))
    }
}
