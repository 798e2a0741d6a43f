/*
 * Drives the live map wallpaper's state. It loads the active live config and style from the
 * repository, picks a location (last known, random or the current one) and pushes the resulting
 * MapState into LiveWallpaperState through reducer objects passed to newState. Sizing helpers
 * derive the render target from window metrics plus the crop and parallax settings, and
 * getUpdateIntervalMillis picks a refresh delay from the current network quality. The lifecycle
 * entry points are onCreateLiveWallpaper, onVisibleToUser, onInvisibleToUser and onDestroy;
 * onDestroy undoes what init sets up, namely a crash handler and a network callback. Every state
 * change outside preview also stores a last-update timestamp in settings.
 */
package com.calvevia.melvolor.live.feature.live

import actions.ExceptionAction
import actions.StateAction
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.NetworkConnectivityRepository
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.live.LiveWallpaperService
import com.calvevia.melvolor.model.createLocationRequest
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.MapState
import core.DrawableRes
import app.map2.NetworkStateMonitor
import app.map2.StringResources
import app.crash.CrashHandler
import app.crash.FeatureFlags
import display.DisplayUtils
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import live.wallpaper.LiveWallpaperState
import live.wallpaper.LiveWallpaperStateUpdater
import live.wallpaper.LocationPromptAction
import livewallpaper.MapStateUpdater
import live.wallpaper.UserLocationUpdater
import live.wallpaper.WallpaperUpdateAction
import app.location.LocationRequestFactory
import logging.AppLogs
import mapping.LocationMapper
import permission.PermissionChecker
import reducers.StateReducer
import util.WindowUtils

class LiveWallpaperViewModel(
	val windowManager: WindowManager,
	val resources: Resources,
	val settingsRepository: SettingsRepository,
	val liveConfigRepository: LiveConfigRepository,
	val locationRepository: LocationRepository,
	val wallpaperManager: WallpaperManager,
	val notificationManager: NotificationManagerCompat,
	val notificationBuilder: NotificationCompat.Builder,
	val analytics: Analytics,
	val powerManager: PowerManager,
	val connectivityRepository: NetworkStateMonitor
) : BaseViewModel<LiveWallpaperState>() {

	/**
	 * Location callback handed to other components; newState is suspending, so each update is
	 * launched on viewModelScope instead of being applied inline.
	 */
	val onLocationChange: (LatLng) -> Unit = { latLng ->
		viewModelScope.launch {
			newState(UserLocationUpdater(0, latLng))
		}
	}
	/**
	 * Widens the render width in getWindowWidth when parallax is on, so the image is wider than
	 * the screen.
	 */
	val parallaxFactor = 1.1f
	/**
	 * Tallest height-to-width ratio kept before getTargetDimensions widens the target.
	 */
	val maxAspectRatio = 1.85f
	/**
	 * Upper bound in pixels for the longer side of the target; larger sizes are scaled down
	 * keeping proportions.
	 */
	val maxDimension = 2048

	/**
	 * Holds the repository's LiveData from onCreateLiveWallpaper until onCleared drops it.
	 */
	var allLiveData: LiveData<*>? = null

	/**
	 * Saved so onDestroy can put back the handler that was the default before init ran.
	 */
	private var previousExceptionHandler: Thread.UncaughtExceptionHandler? = null
	/**
	 * Kept by identity so onDestroy restores the previous handler only if this one is still
	 * installed.
	 */
	private var installedExceptionHandler: Thread.UncaughtExceptionHandler? = null

	init {
		val onException = ExceptionAction(this, 1)
		val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
		previousExceptionHandler = defaultHandler
		// CrashHandler receives the previous default handler as well as the exception action.
		installedExceptionHandler = CrashHandler(onException, defaultHandler)
		Thread.setDefaultUncaughtExceptionHandler(installedExceptionHandler)
		try {
			// Registration failures are reported rather than thrown, so construction still
			// succeeds without network monitoring.
			connectivityRepository.connectivityManager.registerDefaultNetworkCallback(connectivityRepository.networkCallback)
		} catch (e: Exception) {
			connectivityRepository.errorReporter.recordException(e)
		}
	}

	/**
	 * Returns width to height with three cases. With 1080x2400 and no crop or parallax, the longer
	 * side 2400 exceeds 2048, so the shorter side becomes (2048 * 1080 / 2400) = 921 and the
	 * result is 921 to 2048. With 1000x2000, the ratio 2.0 exceeds 1.85, so the width becomes
	 * (2000 / 1.85) = 1081. Otherwise the window size is returned unchanged.
	 */
	fun getTargetDimensions(): Pair<Int, Int> {
		val w = getWindowWidth()
		val h = getTargetHeight()

		val maxDim = max(w, h)
		val minDim = min(w, h)

		return when {
			maxDim > maxDimension -> {
				val scaledMin = (maxDimension.toFloat() * minDim / maxDim).toInt()
				val width: Int
				val height: Int
				// Keeps the orientation: the scaled-down side goes to whichever dimension was
				// shorter.
				if (h > w) {
					width = scaledMin
					height = maxDimension
				} else {
					width = maxDimension
					height = scaledMin
				}
				AppLogs.verbose()
				width to height
			}
			h.toFloat() / w.toFloat() > maxAspectRatio -> {
				val height = h
				val width = (h / maxAspectRatio).toInt()
				width to height
			}
			else -> {
				val height = h
				val width = w
				width to height
			}
		}
	}

	fun getTargetHeight(): Int {
		// Crop adds extra height only in landscape. This multiplies on top of the 5% crop overlap
		// already added by getWindowHeight, so 2400 becomes 2520 and then 3024.
		val crop = getState().mapState?.configAndStyle?.liveConfig?.crop == true && DisplayUtils.isPortrait(resources).not()
		return if (crop) {
			(getWindowHeight() * 1.2).toInt()
		} else {
			getWindowHeight()
		}
	}

	fun getWindowHeight(): Int {
		// Uses the maximum window bounds, not the current window, so the size does not depend on
		// the current window's insets or split mode.
		val height = windowManager.maximumWindowMetrics.bounds.height()
		val crop = getState().mapState?.configAndStyle?.liveConfig?.crop == true
		return if (crop) {
			// Integer division truncates before multiplying. For example, 2400 gives 24 * 5 = 120
			// extra pixels, while 2399 gives 23 * 5 = 115.
			height + (height / 100 * 5) // give us an overlap of 5%
		} else {
			height
		}
	}

	fun getWindowWidth(): Int {
		val parallax = getState().mapState?.configAndStyle?.liveConfig?.isParallaxEnabled == true
		val width = WindowUtils.getWidth(windowManager)
		// For example, a 1080 width with parallax becomes (1080 * 1.1f).toInt(), which is about
		// 1188.
		return if (parallax) {
			(width * parallaxFactor).toInt()
		} else {
			width
		}
	}

	override fun onCleared() {
		super.onCleared()
		allLiveData = null
		// Also done in onDestroy, so the callback may already be gone and the exception is
		// swallowed.
		try {
			connectivityRepository.connectivityManager.unregisterNetworkCallback(connectivityRepository.networkCallback)
		} catch (e: Exception) {
			// the callback may already be unregistered
		}
	}

	fun onConfigurationChanged() {
		viewModelScope.launch {
			AppLogs.verbose()
			analytics.logNamedEvent("onConfigurationChanged")
			// Rebuilds the map state from the repository, so the config, location and timestamp
			// are reloaded for the new configuration.
			val mapState = getMapState()
			newState(MapStateUpdater(this@LiveWallpaperViewModel, mapState, 1))
		}
	}

	suspend fun onVisibleToUser(context: Context, isPreview: Boolean) {
		AppLogs.debug()
		// The config is loaded into state first, then location updates are requested; the request
		// path reads the preview flag and the update mode from state.
		if (isPreview) {
			getLiveConfigPreview(context)
		} else {
			getLiveConfig(context)
		}
		requestLocationUpdates(context)
	}

	@SuppressLint("MissingPermission")
	private fun requestLocationUpdates(context: Context) {
		viewModelScope.launch {
			analytics.logNamedEvent("requestLocationUpdates")
			AppLogs.verbose()
			// Returns without asking for location when permission is missing or state says no
			// update is due.
			if (PermissionChecker.hasLocationPermission(context).not()) {
				return@launch
			}
			if (getState().isUpdateDue.not()) {
				return@launch
			}
			val locationRequest = if (getState().isPreview) {
				LocationRequestFactory.createPreviewRequest()
			} else {
				// Without a config update mode, falls back to a high-accuracy request with a 1000
				// ms interval.
				getState().mapState?.configAndStyle?.liveConfig?.updateMode?.createLocationRequest()
					?: LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build()
			}

			// The repository gets two actions for its outcomes: LiveLocationRequestAction with the
			// request, and LocationPromptAction with the context.
			locationRepository.isLocationEnabled(
				locationRequest,
				LiveLocationRequestAction(locationRequest, this@LiveWallpaperViewModel),
				LocationPromptAction(0, this@LiveWallpaperViewModel, context)
			)
		}
	}

	suspend fun getLiveConfigPreview(context: Context) {
		AppLogs.debug()
		val mapState = getMapState()
		// A notification appears only when state allows one, the snapshot is ready and the map
		// state has a location. Without a valid title, the app name is used.
		if (getState().hasNotification && getState().isSnapshotReady) {
			mapState.location?.let { location ->
				showNotification(
					title = if (location.hasValidTitle) {
						location.displayTitle
					} else {
						resources.getString(StringResources.app_name)
					},
					text = location.displayLatLng
				)
			}
		}
		// The boolean is the offline flag and the long is the style id passed to the state
		// updater.
		val (offline, style) = resolveMapStyle(mapState)
		newState(
			LiveWallpaperStateUpdater(
				mapState = mapState,
				context = context,
				viewModel = this@LiveWallpaperViewModel,
				style = style,
				offline = offline
			)
		)
	}

	suspend fun getMapState(updatedAt: Long? = getState().updatedAt, showRandomLocation: Boolean = false): MapState {
		AppLogs.debug()
		// Falls back to the last-updated or default config when no config is active.
		val configAndStyle = liveConfigRepository.getActiveConfigAndStyle() ?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()
		// The copy has match forced to true and is what goes into the returned MapState; the
		// uncopied config drives the location choice below.
		val liveConfig = configAndStyle.liveConfig.copy(match = true)
		val liveConfigLocation: LiveConfig? = configAndStyle.liveConfig
		// Branches are checked in order. A config with random location off uses the last location
		// state. With random location on, a random location is generated when it is forced, in
		// preview, or when randomLocation() says the update window has passed. Otherwise the
		// current map state's location is kept.
		val location = if (liveConfigLocation == null && locationRepository.hasBackgroundLocationPermission()) {
			locationRepository.getLastLocationState()
		} else if (liveConfigLocation == null) {
			locationRepository.generateRandomLocation()
		} else if (liveConfigLocation.randomLocation.not()) {
			locationRepository.getLastLocationState()
		} else if (showRandomLocation || getState().isPreview) {
			locationRepository.generateRandomLocation()
		} else if (randomLocation()) {
			locationRepository.generateRandomLocation()
		} else {
			getState().mapState?.location
		}
		// Random locations are also pushed to state in a separate coroutine, so that update is not
		// finished when this function returns.
		if (liveConfig.randomLocation) {
			viewModelScope.launch {
				newState(StateAction(location, 1))
			}
		}
		// Previous position is state's latLng, or a freshly generated random location's latLng
		// when state has none.
		val previousLocationValue = getState().latLng ?: locationRepository.generateRandomLocation().latLng
		val liveConfigRandomLocation = configAndStyle.liveConfig.randomLocation
		// With random location on, there is no marker and the chosen location supplies latLng and
		// location. Otherwise all three come from the previous position, mapped to a location.
		return MapState(
			configAndStyle = configAndStyle.copy(liveConfig = liveConfig),
			markerLatLong = if (liveConfigRandomLocation) null else previousLocationValue,
			latLng = if (liveConfigRandomLocation) location?.latLng else previousLocationValue,
			location = if (liveConfigRandomLocation) location else previousLocationValue?.let { LocationMapper.toLocation(it) },
			lastUpdate = Calendar.getInstance().timeInMillis
		)
	}

	suspend fun getLiveConfig(context: Context) {
		val mapState = getMapState()
		AppLogs.debug()
		// Same notification rule as the preview path: it needs the flag, a ready snapshot and a
		// location.
		if (getState().hasNotification && getState().isSnapshotReady) {
			mapState.location?.let { location ->
				showNotification(
					title = if (location.hasValidTitle) {
						location.displayTitle
					} else {
						resources.getString(StringResources.app_name)
					},
					text = location.displayLatLng
				)
			}
		}
		val (offline, style) = resolveMapStyle(mapState)
		newState(
			LiveWallpaperStateUpdater(
				mapState = mapState,
				viewModel = this@LiveWallpaperViewModel,
				context = context,
				style = style,
				offline = offline
			)
		)
	}

	/**
	 * Picks the dark or light style from the config by the current UI mode. The style id falls
	 * back to state's mapStyleId when the config has none. The boolean is false only when the
	 * config's id equals state's id.
	 */
	fun resolveMapStyle(
		mapState: MapState
	): Pair<Boolean, Long> {
		val isDarkModeEnabled = DisplayUtils.isDarkMode(resources)
		return if (isDarkModeEnabled) {
			val offline = mapState.configAndStyle?.mapStyleDark?.id == getState().mapStyleId
			val style = mapState.configAndStyle?.mapStyleDark?.id ?: getState().mapStyleId
			offline.not() to style
		} else {
			val offline = mapState.configAndStyle?.mapStyle?.id == getState().mapStyleId
			val style = mapState.configAndStyle?.mapStyle?.id ?: getState().mapStyleId
			offline.not() to style
		}
	}

	// A random location is due for previews or once the update window has passed
	private fun randomLocation(): Boolean {
		val state = getState()
		if (state.isPreview) return true
		val elapsed = Calendar.getInstance().timeInMillis - state.lastLocationUpdate
		// A missing update mode gives a window of 0, so elapsed >= 0 holds for any past update
		// time and a random location is due.
		val updateWindow = state.mapState?.configAndStyle?.liveConfig?.updateMode?.updateWindow ?: 0L
		return elapsed >= updateWindow
	}

	/**
	 * Starts from the repository's cached position and a random location.
	 */
	override fun createInitialState(): LiveWallpaperState {
		return LiveWallpaperState(
			latLng = locationRepository.cachedLatLng,
			location = locationRepository.generateRandomLocation(),
		)
	}

	/**
	 * Outside preview, every state change, including the ones in onDestroy, writes the current
	 * time as the last wallpaper update.
	 */
	override suspend fun newState(reducer: LiveWallpaperState.() -> LiveWallpaperState) {
		super.newState(reducer)
		if (getState().isPreview.not()) {
			settingsRepository.setLiveWallpaperLastUpdate(Calendar.getInstance().timeInMillis)
		}
	}

	fun showNotification(title: String, text: String) {
		val notification = notificationBuilder.setSmallIcon(DrawableRes.ic_notification_icon)
			.setContentTitle(title)
			.setContentText(text)
			.setPriority(3)
			.build()
		// The channel is created lazily on first use and reused afterwards; vibration is disabled.
		if (notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL) == null) {
			NotificationChannel(
				NOTIFICATION_CHANNEL,
				"Melvolor",
				NotificationManager.IMPORTANCE_DEFAULT).apply {
				enableVibration(false)
			}.also { notificationManager.createNotificationChannel(it) }
		}
		// A fixed id of 0 means each call replaces the previous notification instead of stacking.
		notificationManager.notify(0, notification)
	}

	fun onSnapshotReady(bitmap: Bitmap?) {
		// Color extraction runs on the IO dispatcher, off the main thread. A null bitmap does
		// nothing.
		viewModelScope.launch(Dispatchers.IO) {
			analytics.logNamedEvent("onSnapshotReady")
			AppLogs.debug()
			bitmap?.let {
				WallpaperColors.fromBitmap(it).also { colors ->
					newState(WallpaperUpdateAction(0, this@LiveWallpaperViewModel, colors))
				}
			}
		}
	}

	fun getUpdateIntervalMillis(): Long {
		val connectivityManager = connectivityRepository.connectivityManager
		val activeNetwork = connectivityManager.activeNetwork
		val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
		val networkQuality = when {
			// No network, or one without internet capability, counts as NONE. Internet that is not
			// validated counts as POOR.
			capabilities == null -> NetworkConnectivityRepository.NetworkQuality.NONE
			!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkConnectivityRepository.NetworkQuality.NONE
			!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> NetworkConnectivityRepository.NetworkQuality.POOR
			else -> {
				val signalLevel = when {
					capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
						WifiManager.calculateSignalLevel(connectivityRepository.wifiManager.connectionInfo.rssi, 5)
					capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
						connectivityRepository.telephonyManager.signalStrength?.level ?: 0
					else -> 0
				}
				val bandwidthKbps = capabilities.linkDownstreamBandwidthKbps
				when {
					// Signal level and bandwidth must both pass. For example, level 4 at 3000 kbps
					// fails EXCELLENT but passes GOOD.
					signalLevel >= 4 && bandwidthKbps >= 5000 -> NetworkConnectivityRepository.NetworkQuality.EXCELLENT
					signalLevel >= 3 && bandwidthKbps >= 2000 -> NetworkConnectivityRepository.NetworkQuality.GOOD
					signalLevel >= 2 && bandwidthKbps >= 500 -> NetworkConnectivityRepository.NetworkQuality.MODERATE
					else -> NetworkConnectivityRepository.NetworkQuality.POOR
				}
			}
		}

		val baseInterval = when (networkQuality) {
			NetworkConnectivityRepository.NetworkQuality.EXCELLENT -> 1350L // 1.35 seconds
			NetworkConnectivityRepository.NetworkQuality.GOOD -> 975L // 0.975 seconds
			NetworkConnectivityRepository.NetworkQuality.MODERATE -> 725L // 0.725 seconds
			NetworkConnectivityRepository.NetworkQuality.POOR -> 475L // 0.475 seconds
			// With no network the interval is 0, which stays 0 through the doubling and debug
			// scaling below.
			NetworkConnectivityRepository.NetworkQuality.NONE -> 0L
		}
		val baseIntervalInitialUpdate = baseInterval * 2
		// The first refreshes (count up to 2) use double the base delay. For example, EXCELLENT on
		// refresh 1 gives 2700 ms, and 4050 ms in debug builds after the 1.5x factor.
		var r = if (getState().refreshCount <= 2) baseIntervalInitialUpdate else baseInterval
		if (FeatureFlags.isDebug) {
			r = (r * 1.5).toLong()
			AppLogs.debug()
		}
		return r
	}

	fun setHasRefreshedMap() {
		viewModelScope.launch {
			newState(StateReducer(4))
		}
	}

	fun forceNewLocation() {
		viewModelScope.launch {
			AppLogs.verbose()
			analytics.logNamedEvent("forceNewLocation")
			// Forcing a random location only has an effect when the config has random location on;
			// otherwise the last location is still used.
			val mapState = getMapState(showRandomLocation = true)
			newState(MapStateUpdater(this@LiveWallpaperViewModel, mapState, 0))
		}
	}

	private fun stopLocationUpdates() {
		viewModelScope.launch {
			AppLogs.debug()
			locationRepository.removeLocationUpdates()
			newState(StateReducer(5))
		}
	}

	fun onDestroy() {
		// Identity check: if another handler replaced ours since init, it is left in place.
		if (Thread.getDefaultUncaughtExceptionHandler() === installedExceptionHandler) {
			Thread.setDefaultUncaughtExceptionHandler(previousExceptionHandler)
		}
		viewModelScope.launch {
			locationRepository.removeLocationUpdates()
			newState(StateReducer(5))
			try {
				connectivityRepository.connectivityManager.unregisterNetworkCallback(connectivityRepository.networkCallback)
			} catch (e: Exception) {
				// the callback may already be unregistered
			}
			// Preview configs are removed only for preview engines.
			if (getState().isPreview) {
				liveConfigRepository.removeAllPreviews()
			}
			newState(StateReducer(1))
			// Runs after the last newState, which had just stored the current time, so -1 is the
			// value left in settings.
			if (getState().isPreview.not()) {
				settingsRepository.setLiveWallpaperLastUpdate(-1L)
			}
		}
	}

	fun onCreateLiveWallpaper(isPreview: Boolean) {
		viewModelScope.launch {
			val wallpaperId = wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
			AppLogs.debug()

			allLiveData = liveConfigRepository.getAllLiveData()
			// The service's id only moves forward, and only for non-preview engines.
			val wallpaperIdHasChanged = isPreview.not() && (LiveWallpaperService.currentWallpaperId < wallpaperId)
			if (wallpaperIdHasChanged) {
				AppLogs.info()
				LiveWallpaperService.currentWallpaperId = wallpaperId
			}
			// A non-preview engine sets livePreviewEngine to true; a preview engine leaves the
			// current value unchanged.
			LiveWallpaperService.livePreviewEngine = if (isPreview) LiveWallpaperService.livePreviewEngine else true
		}
	}

	fun onInvisibleToUser() {
		viewModelScope.launch {
			AppLogs.debug()
			// Stopping runs in its own launched coroutine; this coroutine does not wait for it
			// before applying the next state action.
			stopLocationUpdates()
			newState(StateAction(this@LiveWallpaperViewModel, 2))
		}
	}

	fun onLowPowerMode() {
		viewModelScope.launch {
			analytics.logNamedEvent("on_low_power_mode")
			// Location updates stop before the navigate call.
			locationRepository.removeLocationUpdates()
			navigate(StateReducer(2))
		}
	}

	private companion object {
		/**
		 * Channel id shared by the lookup and the creation in showNotification.
		 */
		const val NOTIFICATION_CHANNEL = "com.calvevia.app.android.wallpaper.melvolor"
	}
}
