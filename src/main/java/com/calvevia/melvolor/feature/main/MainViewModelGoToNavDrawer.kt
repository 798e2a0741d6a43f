/*
 * Opens the navigation drawer by setting drawerValue to Open in the view state; nothing navigates.
 */
package com.calvevia.melvolor.feature.main

import androidx.compose.material.DrawerValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.goToNavDrawer() = viewModelScope.launch {
    newState { copy(drawerValue = DrawerValue.Open) }
}
