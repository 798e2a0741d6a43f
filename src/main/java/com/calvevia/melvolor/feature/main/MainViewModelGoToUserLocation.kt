package com.calvevia.melvolor.feature.main

import androidx.room.c_2

suspend fun MainViewModel.goToUserLocation() {
    // Passes the view model itself, unlike the other state setters here.
    newState(c_2(this, 25))
}
