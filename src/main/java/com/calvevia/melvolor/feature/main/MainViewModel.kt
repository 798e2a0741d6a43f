/*
 * Drives the main map screen by holding a MainViewState and changing it only through newState,
 * while screen changes go out as navigation events through navigate. The starting state is built
 * from cached location, sign-in and settings data. After that, a location lookup and a user-tier
 * collector keep it current. Taps from the screen become snapshot requests, style and label
 * changes, or a live-wallpaper flow. That flow writes the current config and style as a preview,
 * then navigates with the stored id. Each action runs in viewModelScope, so pending work ends when
 * the model is cleared.
 */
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
import com.calvevia.melvolor.model.LiveMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.navigation.ExitState
import app.navigation.HomeState
import app.navigation.InfoState
import app.navigation.LiveWallpaperNavEvent
import app.navigation.LiveWallpaperSettingsEvent
import permissions.isLocationPermissionGranted
import app.main.ui.MainViewState
import timber.log.Timber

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
        // A location lookup starts at creation only when permission is already held; otherwise
        // requestLocationUpdates must be called later.
        if (locationRepository.hasLocationPermission()) {
            requestLocationUpdates()
        }
        viewModelScope.launch {
            // The collect suspends for as long as the flow keeps emitting, so userTier in state
            // follows every tier change.
            settingsRepository.userTierFlow.collect { userTier ->
                newState { copy(userTier = userTier) }
            }
        }
    }

    override fun createInitialState(): MainViewState =
        MainViewState(
            userLatLng = locationRepository.getCachedLatLng(),
            destination = when (locationRepository.hasLocationPermission()) {
                true -> locationRepository.getCachedLatLng()
                false -> locationRepository.generateRandomLocation().latLng
            },
            isAuthenticated = userRepository.isAuthenticated(),
            profileImage = when (userRepository.isAuthenticated()) {
                true -> userRepository.getUserPhoto()
                false -> null
            },
            showLocation = applicationContext.isLocationPermissionGranted(),
            userTier = settingsRepository.userTier,
        )

    /**
     * Repeat taps within one second are debounced. For example, with requireSnapshot = 10_000, a
     * tap at 10_800 is ignored and one at 11_001 proceeds. When requireSnapshot is null the
     * threshold is 0, so the first tap always proceeds.
     */
    fun captureSnapshot() {
        viewModelScope.launch {
            when {
                state.isLoading -> return@launch
                (Calendar.getInstance().timeInMillis) <= (state.requireSnapshot?.plus(1000) ?: 0L) -> { /* do nothing  */ }
                else -> {
                    // The event is logged before the branch, so it is counted in live-wallpaper
                    // mode too, where the screen exits instead of taking a snapshot.
                    analytics.logNamedEvent("wallpaper_captured_with_style")
                    when {
                        isLiveWallpaper -> navigate(ExitState)
                        else -> {
                            delay(100)
                            // The map view takes the snapshot when requireSnapshot changes.
                            newState { copy(requireSnapshot = Calendar.getInstance().timeInMillis, alert = null) }
                        }
                    }
                }
            }
        }
    }

    fun goToBounds(bounds: LatLngBounds) {
        viewModelScope.launch {
            // The flag and the bounds are set in one state copy, so the view never sees the flag
            // without its bounds.
            newState { copy(goToLatLngBounds = true, latLngBounds = bounds) }
        }
    }

    fun goToInfo() {
        viewModelScope.launch {
            navigate(InfoState)
        }
    }

    fun goToLiveWallpaper() {
        viewModelScope.launch {
            analytics.logNamedEvent("preview_live_wallpaper_clicked")
            // Order decides the route: an open wallpaper screen exits first, then an active
            // wallpaper goes to its settings, then background-location permission allows a
            // preview, and otherwise the user lands on home.
            when {
                isLiveWallpaper -> navigate(ExitState)
                isLiveWallpaperActive(this@MainViewModel) -> goToLiveWallpaperSettings(state.configAndStyle.liveConfig.id)
                locationRepository.hasBackgroundLocationPermission() -> goToLiveWallpaperPreview()
                else -> navigate(HomeState)
            }
        }
    }

    fun goToLiveWallpaperPreview() = viewModelScope.launch {
        // The mode must be written before storeLiveWallpaperPreview, which reads the current
        // state, so the stored config carries TRACKING.
        newState { setPreviewRandom(false) }
        val configAndStyle = storeLiveWallpaperPreview()
        delay(100)
        navigate(LiveWallpaperNavEvent(configAndStyle))
    }

    fun goToLiveWallpaperPreviewRandom() {
        viewModelScope.launch {
            // Same flow as goToLiveWallpaperPreview, but the stored preview is set to RANDOM mode.
            newState { setPreviewRandom(true) }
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

    /** The running location lookup; the activity cancels it when it pauses. */
    var locationJob: Job? = null

    fun requestLocationUpdates() {
        // A new call replaces the stored job reference.
        locationJob = viewModelScope.launch {
            // The map is first sent to the cached position; each timestamp differs, so every
            // emission counts as a new request.
            newState { copy(goToUserLocation = Calendar.getInstance().timeInMillis) }
            val myPosition = try {
                // A failed lookup and an empty flow both give null, which leaves the state and
                // cache unchanged.
                locationRepository.getLastLatLng().firstOrNull()
            } catch (e: Exception) {
                null
            }
            if (myPosition != null) {
                locationRepository.updateCachedLocation(myPosition)
                // A fresh timestamp moves the map a second time, now to the new fix.
                newState { copy(userLatLng = myPosition, goToUserLocation = Calendar.getInstance().timeInMillis) }
            }
        }
    }

    fun setMapStyle(mapStyle: MapStyle) {
        viewModelScope.launch {
            // The style changes only in memory here; showLabels, unlike this method, also saves
            // the style.
            newState { copy(configAndStyle = configAndStyle.copy(mapStyle = mapStyle)) }
        }
    }

    fun showLabels(show: Boolean) = viewModelScope.launch {
        // Labels are hidden first, then set to the stored value once the style is saved.
        newState { copy(showLabels = false) }
        // An existing style with the same identity is overwritten.
        val extracted = state.configAndStyle.mapStyle.copy(showLabels = show).apply { addFeature(mapStyleRepository.createGlobalLabelsFeature(show)) }
        // The state takes the style returned by the store, not the local copy, so it matches what
        // was saved.
        val newStyle = mapStyleRepository.storeStyle(extracted)
        delay(100)
        newState { copy(showLabels = newStyle.showLabels, configAndStyle = configAndStyle.copy(mapStyle = newStyle)) }
        delay(100)
    }

    suspend fun storeLiveWallpaperPreview(): Long {
        Timber.d("${state.toMapState()}")
        // The current config and style are stored flagged as a preview, and only the new live
        // config's id is returned for navigation.
        val configAndStyle = liveConfigRepository.insertLiveConfigAndStyle(
            configAndStyle = state.configAndStyle,
            isPreview = true
        )
        return configAndStyle.liveConfig.id
    }

    // Random previews show random places; otherwise the preview tracks the user.
    private fun MainViewState.setPreviewRandom(random: Boolean) = copy(
        configAndStyle = configAndStyle.copy(
            liveConfig = configAndStyle.liveConfig.copy(liveMode = if (random) LiveMode.RANDOM else LiveMode.TRACKING)
        )
    )

    companion object {
        // Reads the running wallpaper service's flag by reflection; any failure counts as inactive.
        fun isLiveWallpaperActive(instance: MainViewModel) = try {
            val destinationClass = Class.forName("com.calvevia.melvolor.feature.live.LiveWallpaperService")
            val field = destinationClass.getField("showingInLiveWallpaperService")
            // A null receiver works only for a static field; an instance field throws, which the
            // catch turns into false.
            field.getBoolean(null)
        } catch (e: Exception) {
            false
        }
    }

}
