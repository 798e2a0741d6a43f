/*
 * Builds the home-screen widget's state and handles its refresh action, and also saves bitmaps to
 * the device gallery. widgetState merges the cached-location flow with the active-config flow, and
 * rebuilds a WidgetState on every emission by checking whether a LiveWallpaperService instance
 * exists and resolving a location. refreshWallpaper asks that running service for a new location,
 * waits briefly, then stores the result in the location repository and reports it, logging
 * analytics events along the way. The companion's saveBitmapToGallery works alone, inserting a
 * pending MediaStore row, writing the PNG and then publishing or deleting the row.
 */
package com.calvevia.melvolor.live.widget

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.analytics.Event
import com.calvevia.melvolor.feature.live.LiveWallpaperService
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository

import app.widget.layout.WidgetActionResult
import app.widget.layout.WidgetState

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import logging.AppServices

class LiveWallpaperWidgetViewModel(
    context: Context,
    private val locationRepository: LocationRepository,
    private val liveConfigRepository: LiveConfigRepository,
    val analytics: Analytics

) : ViewModel() {
    /**
     * Formats lastUpdated as 24-hour hours and minutes in the device's default locale, for example
     * 14:05.
     */
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Either flow emitting reruns the block, and exceptions become an ERROR state so collection
     * continues. Eagerly starts collecting at construction, so readers get an empty WidgetState
     * until the first combined value.
     */
    val widgetState: StateFlow<WidgetState> = combine(
        locationRepository.cachedLocationFlow,
        liveConfigRepository.getActiveConfigFlow()
    ) { cachedLocation, activeConfigWithStyle ->
        try {
            val service = LiveWallpaperService.instance
            val isServiceRunning = service != null

            buildWidgetState(
                isServiceRunning = isServiceRunning,
                cachedLocation = cachedLocation
            )
        } catch (e: Exception) {
            // A null exception message appears as the text "null" in the error string.
            WidgetState(status = WidgetStatus.ERROR, error = "Failed to load widget data: ${e.message}")
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = WidgetState()
    )

    private fun buildWidgetState(
        isServiceRunning: Boolean,
        cachedLocation: LatLng?,
    ): WidgetState {
        // Without a service instance the state is INACTIVE, and no location lookup or time
        // formatting happens.
        if (!isServiceRunning) {
            return WidgetState(status = WidgetStatus.INACTIVE)
        }

        // Tries the service's live location first, then the cached LatLng converted to a Location,
        // then a random one from the repository. An exception anywhere in that chain yields the
        // fixed placeholder below.
        val location = try {
            LiveWallpaperService.instance?.currentLocation()
                ?: cachedLocation?.let { Location(lat = it.latitude, lng = it.longitude) }
                ?: locationRepository.generateRandomLocation()
        } catch (ex: Exception) {
            // Fixed fallback coordinates when no location can be resolved
            Location("Unknown Location", "Location unavailable", 52.3676, 4.9041)
        }

        val now = timeFormat.format(Date(Calendar.getInstance().timeInMillis))
        // Titles over 30 characters are cut to 30 including the ellipsis: a 35-character title
        // keeps its first 27 characters plus "...", while a 30-character title stays whole.
        val title = if (location.displayTitle.length > 30) {
            location.displayTitle.take(27) + "..."
        } else {
            location.displayTitle
        }

        // Missing coordinates are reported as 0.0.
        return WidgetState(
            status = WidgetStatus.ACTIVE,
            locationName = title,
            coordinates = location.displayLatLng,
            lat = location.lat ?: 0.0,
            lng = location.lng ?: 0.0,
            lastUpdated = now
        )
    }

    /**
     * The click event is always logged first. Every outcome then logs exactly one success or
     * failure event, and exceptions become a failed result rather than propagating.
     */
    suspend fun refreshWallpaper(): WidgetActionResult {
        analytics.trackEvent(Event.WIDGET_REFRESH_CLICKED)

        return try {
            val service = LiveWallpaperService.instance
            if (service == null) {
                analytics.trackEvent(Event.WIDGET_REFRESH_FAILED)
                return WidgetActionResult(
                    success = false,
                    errorMessage = "Live wallpaper is not active"
                )
            }

            // This snapshot is taken before forcing a new location, so the fallback name below is
            // the title shown before the refresh.
            val widgetState = widgetState.value
            val activeConfig = liveConfigRepository.getActiveConfigAndStyle()

            val randomLocationEnabled = activeConfig?.liveConfig?.randomLocation

            AppServices.debug()
            val liveWallpaperViewModel = service.viewModel
            liveWallpaperViewModel.forceNewLocation()
            // A fixed 500 ms pause; the following read is not otherwise synchronised with
            // forceNewLocation.
            delay(500)
            val updatedLocation = service.currentLocation()

            if (updatedLocation != null) {
                val latLng = LatLng(
                    updatedLocation.lat ?: 0.0,
                    updatedLocation.lng ?: 0.0
                )

                // Null parts of the new location are stored as 0.0 in the cache.
                locationRepository.updateCachedLocation(latLng)

                analytics.trackEvent(Event.WIDGET_REFRESH_SUCCESS)
                WidgetActionResult(
                    success = true,
                    locationName = updatedLocation.displayTitle
                )
            } else {
                // A null location after the refresh still counts as success, reporting the
                // previous title, or "location" when that is empty.
                analytics.trackEvent(Event.WIDGET_REFRESH_SUCCESS)
                val fallbackLocationName = widgetState.locationName.ifEmpty { "location" }
                WidgetActionResult(
                    success = true,
                    locationName = fallbackLocationName
                )
            }
        } catch (e: Exception) {
            analytics.trackEvent(Event.WIDGET_REFRESH_FAILED)
            WidgetActionResult(
                success = false,
                errorMessage = "Refresh failed: ${e.message}"
            )
        }
    }

    companion object {
        /**
         * Returns the content URI of the saved PNG, or null if inserting, opening, compressing or
         * any other step fails.
         */
        fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Uri? {
            var insertedUri: Uri? = null
            return try {
                val timestamp = Calendar.getInstance().timeInMillis
                val filename = "Melvolor_${timestamp}.png"

                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                    // MediaStore date columns hold seconds, so the millisecond timestamp is
                    // divided by 1000.
                    put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000)
                    put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Melvolor")
                    // Marks the row pending while the bytes are written; clearing it at the update
                    // below publishes the image.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }

                val contentResolver = context.contentResolver
                val uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                if (uri == null) {
                    return null
                }
                // Kept so the catch block can remove a row that was inserted but never completed.
                insertedUri = uri

                contentResolver.openOutputStream(uri)?.use { outputStream ->
                    val success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    if (success) {
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        contentResolver.update(uri, contentValues, null, null)

                        return uri
                    } else {
                        // A failed compression deletes the pending row, so no empty entry is left
                        // behind.
                        contentResolver.delete(uri, null, null)
                        return null
                    }
                } ?: run {
                    contentResolver.delete(uri, null, null)
                    return null
                }

            } catch (e: Exception) {
                // runCatching keeps a failing delete from throwing out of the handler.
                insertedUri?.let { runCatching { context.contentResolver.delete(it, null, null) } }
                return null
            }
        }
    }
}
