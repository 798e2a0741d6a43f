package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The given position goes into state as the offset destination, with no navigation.
 */
fun MainViewModel.goToOffset(latLng: LatLng) = viewModelScope.launch {
    newState { copy(offsetDestination = latLng, goToLocationOffset = Calendar.getInstance().timeInMillis) }
}
