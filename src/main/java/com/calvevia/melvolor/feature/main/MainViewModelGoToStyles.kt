package com.calvevia.melvolor.feature.main

import app.navigation.StylesEvent
import app.main.ui.MainViewState

suspend fun MainViewModel.goToStyles() {
    // The cast requires state to be a MainViewState, otherwise ClassCastException is thrown.
    val style = (state as MainViewState).configAndStyle.mapStyle
    navigate(StylesEvent(style))
}
