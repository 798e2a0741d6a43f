/*
 * Reacts to each new map position by optionally showing a timestamped update notice, then starting
 * the location-change job in the view model's coroutine scope.
 */
package com.calvevia.melvolor.live.feature.live

import androidx.lifecycle.viewModelScope
import applog.AppLogs
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import app.map2.StringResources
import live.wallpaper.LiveWallpaperState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LocationChangeListener(
    val viewModel: LiveWallpaperViewModel,
) : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
        AppLogs.logger.w()

        // The cast throws ClassCastException if the state is not a LiveWallpaperState.
        if ((viewModel.state as LiveWallpaperState).hasNotification()) {
            viewModel.showNotification(
                viewModel.stringResources.getString(StringResources.live_wallpaper_updated),
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date())
            )
        }
        // The job runs asynchronously, so invoke returns before it completes.
        viewModel.viewModelScope.launch { onLocationChangeJob(viewModel, location = latLng) }
    }
}
