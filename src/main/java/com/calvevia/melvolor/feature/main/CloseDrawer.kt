/*
 * Restores control visibility from showControls, then suspends until the drawer has closed.
 */
package com.calvevia.melvolor.feature.main

import androidx.compose.material.DrawerState
import androidx.compose.runtime.MutableState
import app.main.ui.MainViewState

internal suspend fun closeDrawer(
    viewModel: MainViewState,
    drawerState: DrawerState,
    visibleState: MutableState<Boolean>
) {
    visibleState.value = viewModel.showControls
    drawerState.close()
}
