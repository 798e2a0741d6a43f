package com.calvevia.melvolor.feature.main

import androidx.room.support.h

suspend fun MainViewModel.showControls(visible: Boolean) {
    // Visibility goes straight into the new state, with no logging or persistence.
    newState(h(visible, 7))
}
