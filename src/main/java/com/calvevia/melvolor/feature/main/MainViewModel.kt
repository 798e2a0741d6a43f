package com.calvevia.melvolor.feature.main

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLngBounds
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.FilesRepository
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.MapStyleRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.repository.UserRepository
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogs
import app.navigation.ExitState
import app.navigation.HomeState
import app.navigation.InfoState
import app.navigation.LiveWallpaperNavEvent
import app.navigation.LiveWallpaperSettingsEvent
import permissions.hasLocationPermission
import app.main.ui.MainViewState

class MainViewModel(
    val applicationContext: Context,
    val resources: Resources,
    val settingsRepository: SettingsRepository,
    val locationRepository: LocationRepository,
    val liveConfigRepository: LiveConfigRepository,
    val mapStyleRepository: MapStyleRepository,
    val userRepository: UserRepository,
    val filesRepository: FilesRepository,
    val analytics: Analytics,
    val isLiveWallpaper: Boolean,
) : BaseViewModel<MainViewState>() {

    init {
        // Location is fetched here only if permission is already granted. Without it the camera
        // starts at a random location (see createInitialState).
        if (locationRepository.hasLocationPermission()) {
            requestLocationUpdates()
        }
        viewModelScope.launch {
            // This collects for the life of viewModelScope. Each tier emission copies the current
            // state, so other fields stay as they are.
            settingsRepository.userTierFlow.collect { userTier ->
                val updatedViewState = state.copy(userTier = userTier)
                newState(updatedViewState)
            }
        }
    }

    override fun createInitialState(): MainViewState =
        MainViewState(
            savedPosition = locationRepository.cachedLatLng,
            cameraPosition = when (locationRepository.hasLocationPermission()) {
                true -> locationRepository.cachedLatLng
                false -> locationRepository.generateRandomLocation().latLng
            },
            isAuthenticated = userRepository.isAuthenticated,
            userPhotoUrl = when (userRepository.isAuthenticated) {
                true -> userRepository.userPhoto
                false -> null
            },
            hasLocationPermission = applicationContext.hasLocationPermission(),
            userTier = settingsRepository.userTier,
        )

    fun captureSnapshot() {
        viewModelScope.launch {
            // A capture within 1000 ms after the requireSnapshot timestamp is ignored: with
            // requireSnapshot at 5000, calls up to 6000 do nothing. A null timestamp gives a limit
            // of 0, so the capture goes ahead.
            when {
                state.isLoading -> return@launch
                (Calendar.getInstance().timeInMillis) <= (state.requireSnapshot?.plus(1000) ?: 0L) -> { /* do nothing  */ }
                else -> {
                    analytics.tracker.logEvent("wallpaper_captured_with_style", null)
                    when {
                        isLiveWallpaper -> navigate(ExitState)
                        else -> {
                            delay(100)
                            newState(CustomiseStyle)
                        }
                    }
                }
            }
        }
    }

    fun goToBounds(bounds: LatLngBounds) {
        viewModelScope.launch {
            newState(AddBounds(bounds))
        }
    }

    fun goToInfo() {
        viewModelScope.launch {
            navigate(InfoState)
        }
    }

    fun goToLiveWallpaper() {
        viewModelScope.launch {
            analytics.tracker.logEvent("preview_live_wallpaper_clicked", null)
            when {
                isLiveWallpaper -> navigate(ExitState)
                // The settings screen opens with the current state's live config id.
                isLiveWallpaperActive(this@MainViewModel) -> goToLiveWallpaperSettings(state.configAndStyle.liveConfig.id)
                locationRepository.hasBackgroundLocationPermission() -> goToLiveWallpaperPreview()
                else -> navigate(HomeState)
            }
        }
    }

    fun goToLiveWallpaperPreview() = viewModelScope.launch {
        newState(SetPreviewRandom(false))
        // The preview is stored before navigating, so the nav event carries the saved config's id.
        val configAndStyle = storeLiveWallpaperPreview()
        delay(100)
        navigate(LiveWallpaperNavEvent(configAndStyle))
    }

    fun goToLiveWallpaperPreviewRandom() {
        viewModelScope.launch {
            newState(SetPreviewRandom(true))
            val configAndStyle = storeLiveWallpaperPreview()
            delay(100)
            navigate(LiveWallpaperNavEvent(configAndStyle))
        }
    }

    fun goToLiveWallpaperSettings(liveConfigId: Long) {
        viewModelScope.launch {
            settingsRepository.hasCompletedEngagementAction()
            navigate(LiveWallpaperSettingsEvent(liveConfigId = liveConfigId))
        }
    }

    fun requestLocationUpdates() {
        viewModelScope.launch {
            newState(GetMyLocation)
            // A failed or empty lookup leaves the camera where it is. The location is saved before
            // the camera moves to it.
            val myPosition = locationRepository.getLastKnownLocation().getOrNull()
            if (myPosition != null) {
                locationRepository.saveLastKnownLocation(myPosition)
                newState(
                    CameraPosition(
                        myPosition,
                        GetMyLocation
                    )
                )
            }
        }
    }

    fun setCropCapture(cropped: Boolean) {
        viewModelScope.launch {
            newState(CropCapture(cropped))
        }
    }

    fun setMapStyle(mapStyle: MapStyle) {
        viewModelScope.launch {
            newState(SetMapStyle(mapStyle))
        }
    }

    fun showLabels(show: Boolean) = viewModelScope.launch {
        // Labels are set to 0 first, then to the stored value once the style is saved.
        newState(Labels(0f))
        // Labels are stored only as 1f or 0f. An existing style with the same identity is
        // overwritten.
        val extracted = state.extractMapState().copy(labels = if (show) 1f else 0f)
        val newStyle = mapStyleRepository.insertMapStyle(
            mapStyle = extracted,
            overrideIfExists = true
        )
        delay(100)
        newState(Labels(newStyle.labels))
        delay(100)
    }

    suspend fun storeLiveWallpaperPreview(): Long {
        AppLogs.log("${state.toMapState()}")
        val configAndStyle = liveConfigRepository.insertLiveConfigAndStyle(
            configAndStyle = state.configAndStyle,
            overwriteIfExists = true
        )
        // The id comes from the stored row, not from the state's copy.
        return configAndStyle.liveConfig.id
    }

    companion object {
        // Reads the running wallpaper service's flag by reflection; any failure counts as inactive.
        fun isLiveWallpaperActive(instance: MainViewModel) = try {
            val destinationClass = Class.forName("com.calvevia.melvolor.live.LiveWallpaperService")
            val field = destinationClass.getField("isActive")
            // A null receiver reads a static field. An instance field or a missing class throws,
            // which gives false.
            field.getBoolean(null)
        } catch (e: Exception) {
            false
        }
    }

}
