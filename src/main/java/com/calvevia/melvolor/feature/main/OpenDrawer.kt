package com.calvevia.melvolor.feature.main

import androidx.compose.material.DrawerState
import androidx.compose.runtime.MutableState

/**
 * Hides the controls first, then suspends until the drawer is open; closeDrawer restores them.
 */
internal suspend fun openDrawer(
    drawerState: DrawerState,
    visibleState: MutableState<Boolean>,
) {
    visibleState.value = false
    drawerState.open()
}
