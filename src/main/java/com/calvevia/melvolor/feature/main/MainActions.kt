/*
 * Maps an integer action code to a main-screen operation, which runs when the object is invoked as
 * a no-argument function. Codes 0 to 3 each launch one view model call in its scope. Codes 1 and 2
 * first check location permission and request it when it is missing. Any other code dismisses the
 * styles bottom sheet and then captures a snapshot.
 */
package com.calvevia.melvolor.feature.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.isLocationPermissionGranted

/**
 * kind is fixed at construction, so every invocation of one instance performs the same branch. For
 * example, kind 2 either toggles location display or requests permission.
 */
class MainActions(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = activity.viewModel
                val viewModelScope = viewModel.viewModelScope
                // Only the snapshot branch passes the main dispatcher.
                viewModelScope.launch {
                    viewModel.goToLiveWallpaperPreviewRandom()
                }
            }

            1 -> {
                if (activity.isLocationPermissionGranted()) { // Permission already granted - go to user location
                    val viewModel = activity.viewModel
                    val viewModelScope = viewModel.viewModelScope
                    viewModelScope.launch {
                        viewModel.goToUserLocation()
                    }
                } else { // Request permission
                    activity.requestLocationPermission()
                }
            }

            2 -> {
                if (activity.isLocationPermissionGranted()) {
                    val viewModel = activity.viewModel
                    val viewModelScope = viewModel.viewModelScope
                    viewModelScope.launch {
                        viewModel.toggleLocation()
                    }
                } else { // Permission not granted - request it
                    activity.requestLocationPermission()
                }
            }

            3 -> {
                val viewModel = activity.viewModel
                val viewModelScope = viewModel.viewModelScope
                viewModelScope.launch {
                    viewModel.loadState()
                }
            }

            else -> {
                val x = activity.dialogHelper
                x.stylesBottomSheet?.apply {
                    // Exceptions from dismissal are caught and dropped, so the reference below is
                    // still cleared and the snapshot still starts.
                    try {
                        dismissAllowingStateLoss()
                    } catch (e: Exception) {
                    }
                }
                // Cleared before the snapshot launches, so the helper no longer holds the
                // dismissed sheet.
                x.stylesBottomSheet = null

                val viewModel = activity.viewModel
                val viewModelScope = viewModel.viewModelScope
                viewModelScope.launch(Dispatchers.Main) {
                    viewModel.captureSnapshot()
                }
            }

        }
    }
}
