package com.calvevia.melvolor.feature.main

import app.customise.CustomiseStyleReducer

suspend fun MainViewModel.signOut() {
    userRepository.signOut()
    // The state is reset only after signOut returns; if signOut throws, the state is left
    // unchanged.
    newState(CustomiseStyleReducer(16))
}
