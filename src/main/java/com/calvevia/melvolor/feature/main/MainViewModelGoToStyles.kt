/*
 * Navigates to the styles screen with a StylesEvent carrying the map style read from current
 * state.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import app.navigation.StylesEvent
import kotlinx.coroutines.launch

fun MainViewModel.goToStyles() = viewModelScope.launch {
    val style = state.configAndStyle.mapStyle
    navigate(StylesEvent(style))
}
