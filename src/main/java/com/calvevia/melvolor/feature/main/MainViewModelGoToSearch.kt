package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import app.navigation.HelpState
import kotlinx.coroutines.launch

fun MainViewModel.goToSearch() = viewModelScope.launch {
    // Navigation only; the view state is left unchanged here. HelpState opens the place search.
    navigate(HelpState)
}
