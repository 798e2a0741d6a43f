package com.calvevia.melvolor.feature.main

import androidx.compose.runtime.MutableState
import ui.MainViewModel

/**
 * Copies the view model's current showControls into the Compose state.
 */
internal fun syncVisibleState(
    viewModel: MainViewModel, visibleState: MutableState<Boolean>
) {
    visibleState.value = viewModel.showControls
}
