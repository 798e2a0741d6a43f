package com.calvevia.melvolor.feature.main

suspend fun MainViewModel.trackLaunch(activity: MainActivity) {
    // Only the activity is passed through; the state is not touched.
    analytics.trackFirstLaunchForROAS(activity)
}
