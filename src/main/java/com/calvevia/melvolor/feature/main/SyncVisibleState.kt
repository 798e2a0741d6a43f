package com.calvevia.melvolor.feature.main

import androidx.compose.runtime.MutableState
import app.main.ui.MainViewState

/**
 * Copies showControls into the visible state, as closeDrawer does, without closing anything.
 */
internal fun syncVisibleState(
    viewModel: MainViewState, visibleState: MutableState<Boolean>
) {
    visibleState.value = viewModel.showControls
}
