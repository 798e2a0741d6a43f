package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import java.util.Calendar
import kotlinx.coroutines.launch

fun MainViewModel.goToUserLocation() = viewModelScope.launch {
    // A new request time makes the map move to the user's location again.
    newState { copy(goToUserLocation = Calendar.getInstance().timeInMillis, isCenteredOnUser = true) }
}
