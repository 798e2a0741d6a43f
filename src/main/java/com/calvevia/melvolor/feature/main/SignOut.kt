/*
 * Signs out through the repository, then clears authentication and the profile image in view
 * state.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.signOut() = viewModelScope.launch {
    userRepository.signOut()
    newState { copy(isAuthenticated = false, profileImage = null) }
}
