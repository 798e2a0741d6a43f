package com.calvevia.melvolor.feature.main

import androidx.room.c_2
import colours.ColourValue

internal suspend fun MainViewModel.setLocationDotColour(dotColour: ColourValue) {
    // Only the state changes; nothing is persisted here.
    newState(c_2(dotColour, 26))
}
