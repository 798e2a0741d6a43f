package com.calvevia.melvolor.feature.main

import navigation.SearchEvent

suspend fun MainViewModel.goToSearch() {
    // Navigation only; the view state is left unchanged here.
    navigate(SearchEvent)
}
