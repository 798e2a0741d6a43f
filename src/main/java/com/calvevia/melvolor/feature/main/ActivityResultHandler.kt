/*
 * Handles the results that come back to MainActivity from other screens and from a permission
 * request, with initId choosing how the untyped result is read. Id 0 reads the live wallpaper
 * chooser's result: on success it alerts the user and tells the view model, and a cancellation is
 * only logged. Id 1 reads a place search result and moves the map to the chosen place's viewport.
 * Any other id treats the result as a permission map and refreshes the location state. Each branch
 * works only through the activity's showAlert and viewModel.
 */
package com.calvevia.melvolor.feature.main

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.model.view.generic
import com.calvevia.melvolor.model.view.liveWallpaperSet
import permissions.isLocationPermissionGranted
import timber.log.Timber

/**
 * Each branch casts result to the type it expects, ActivityResult for ids 0 and 1 and a map
 * otherwise, so a result of any other type throws ClassCastException.
 */
class ActivityResultHandler(private val activity: MainActivity, private val initId: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (initId) {
            0 -> {
                val result = result as ActivityResult
                // Any exception from the alert or the view model is logged and sent to Crashlytics
                // instead of reaching the caller.
                try {
                    when (result.resultCode) {
                        Activity.RESULT_OK -> {
                            Timber.i("live wallpaper set")
                            activity.showAlert(liveWallpaperSet)
                            activity.viewModel.onLiveWallpaperSet()
                        }
                        Activity.RESULT_CANCELED -> {
                            Timber.i("live wallpaper not set")
                        }
                    }
                } catch (e: Exception) {
                    try {
                        Timber.e(e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e: Exception) {
                        // Failures while reporting are ignored.
                    }
                }
            }
            1 -> {
                val result = result as ActivityResult
                // isLoading is called before the result is checked, so it runs on every outcome,
                // cancellation included.
                activity.viewModel.isLoading()
                // A missing data intent shows the generic alert whatever the result code,
                // except for a cancellation.
                if (result.data == null && result.resultCode != Activity.RESULT_CANCELED) {
                    activity.showAlert(generic)
                } else {
                    when (result.resultCode) {
                        Activity.RESULT_OK -> {
                            // data cannot be null here, because the check above sends a null data
                            // with any code other than RESULT_CANCELED to the generic alert.
                            val place = Autocomplete.getPlaceFromIntent(result.data!!)
                            Timber.i("place %s", place.viewport)
                            // A place without a viewport leaves the camera where it is.
                            place.viewport?.let {
                                activity.viewModel.goToBounds(it)
                            }
                        }
                        AutocompleteActivity.RESULT_ERROR -> {
                            val status = Autocomplete.getStatusFromIntent(result.data!!)
                            Timber.w("place search failed: %s", status)
                            activity.showAlert(generic)
                        }
                        Activity.RESULT_CANCELED -> {
                        }
                    }
                }
            }
            else -> {
                val map = result as Map<String, Boolean>
                activity.viewModel.isLoading()
                // The grant is read from the activity rather than from the map, so both the shown
                // location and the update request follow the current permission state.
                activity.viewModel.setShowLocation(activity.isLocationPermissionGranted())

                if (activity.isLocationPermissionGranted()) {
                    activity.viewModel.requestLocationUpdates()
                }
            }
        }
    }

}
