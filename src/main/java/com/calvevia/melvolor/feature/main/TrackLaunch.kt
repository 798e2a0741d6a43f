/*
 * Passes the activity to the analytics first-launch tracking call from a view model coroutine.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun MainViewModel.trackLaunch(activity: MainActivity) = viewModelScope.launch {
    analytics.trackFirstLaunchForROAS(activity)
}
