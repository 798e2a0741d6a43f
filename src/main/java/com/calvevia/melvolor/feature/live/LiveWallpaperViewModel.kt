/*
 * Drives a live wallpaper's map: it builds the map state from the stored live config, picks a
 * light or dark map style, sizes the wallpaper bitmap, and manages location updates, notifications
 * and wallpaper colors. The engine drives it through lifecycle calls: onCreateLiveWallpaper,
 * onVisibleToUser, onSurfaceChanged, onInvisibleToUser and onDestroy. Most handlers launch on
 * viewModelScope and send their change through newState, which also stamps the last-update time
 * outside preview. getMapState is the shared builder for both the preview and installed paths.
 * requestLocationUpdates runs only after one of those paths has stored a map state, because the
 * request reads its update mode from that state. A default crash handler and a default network
 * callback are installed in init and undone in onDestroy and onCleared.
 */
package com.calvevia.melvolor.feature.live

import android.app.NotificationChannel
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.os.PowerManager
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.crash.CrashHandler
import app.map2.DrawableRes2
import app.map2.NetworkStateMonitor
import app.map2.NetworkStateMonitor.NetworkQuality
import app.map2.StringResources
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.base.BaseViewModel
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.database.entity.LiveConfigEntity
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.MapState
import kotlinx.coroutines.launch
import live.wallpaper.LiveWallpaperState
import timber.log.Timber
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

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
     * Holds the repository's live-config stream once onCreateLiveWallpaper has run; it is null
     * before that and again after onCleared.
     */
    var allLiveData:
            LiveData<List<LiveConfigEntity>>? = null
    /**
     * Width multiplier used when parallax is on, so the bitmap is wider than the window.
     */
    val parallaxFactor = 1.1f
    /**
     * Highest height-to-width ratio that computeBitmapSize lets through before it widens the
     * bitmap.
     */
    val maxAspectRatio = 1.85f
    /**
     * Cap in pixels for the longer bitmap edge in computeBitmapSize.
     */
    val maxDimension = 2048
    /**
     * Kept so onDestroy can tell whether the default handler is still the one installed here, and
     * can restore the one it replaced.
     */
    private var installedCrashHandler: Thread.UncaughtExceptionHandler? = null
    private var previousCrashHandler: Thread.UncaughtExceptionHandler? = null

    init {
        // Install crash handler
        val onException: () -> Unit = {
            locationRepository.removeLocationUpdates()
        }
        // Captured before the replacement so CrashHandler receives it and onDestroy can put it
        // back.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val crashHandler = CrashHandler(onException, defaultUncaughtExceptionHandler)
        installedCrashHandler = crashHandler
        previousCrashHandler = defaultUncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
        // A registration failure is logged instead of thrown, so construction goes on without the
        // network callback.
        try {
            connectivityRepository.connectivityManager.registerDefaultNetworkCallback(
                connectivityRepository.networkCallback
            )
        } catch (e: Exception) {
            connectivityRepository.analytics.logException(e)
        }
    }

    override fun createInitialState(): LiveWallpaperState {
        // The first state gets the cached coordinates and a random location; mapState keeps its
        // default until a config is loaded.
        val cacheCoordinates = locationRepository.getCachedLatLng()
        val fakeLocation = locationRepository.generateRandomLocation()

        return LiveWallpaperState(userLatLng = cacheCoordinates, location = fakeLocation)
    }

    /**
     * Outside preview, every state change records the current time as the wallpaper's last update.
     * onDestroy depends on this when it writes -1 after its final change.
     */
    override suspend fun newState(reducer: LiveWallpaperState.() -> LiveWallpaperState) {
        super.newState(reducer)
        if (!state.isPreview) {
            settingsRepository.setLiveWallpaperLastUpdate(Calendar.getInstance().timeInMillis)
        }
    }

    /**
     * Parallax makes the bitmap 10 percent wider than the window: a 1080 px window gives (1080 ×
     * 1.1).toInt() = 1188. With no map state or config, parallax counts as off.
     */
    fun getWindowWidth(): Int {
        val parallaxEnabled = state.mapState?.configAndStyle?.liveConfig?.isParallaxEnabled ?: false
        return if (parallaxEnabled) {
            (windowManager.maximumWindowMetrics.bounds.width() * parallaxFactor).toInt()
        } else {
            windowManager.maximumWindowMetrics.bounds.width()
        }
    }

    /**
     * With crop on, this adds 5 percent, but the division is done on integers first. So 2400 gives
     * 2400 + 24 × 5 = 2520, and 2399 gives 2399 + 23 × 5 = 2514. A null crop flag counts as false.
     */
    fun getWindowHeight(): Int {
        val height = windowManager.maximumWindowMetrics.bounds.height()
        return when (state.mapState?.configAndStyle?.liveConfig?.crop) {
            true -> (height + ((height / 100) * 5))
            else -> height
        }
    }

    /**
     * Outside portrait, crop scales the already cropped height by a further 1.2. A 1080 px
     * landscape height becomes 1134 and then 1360.
     */
    val targetHeight: Int
        get() = run {
            val cropEnabled = state.mapState?.configAndStyle?.liveConfig?.crop ?: false
            if (cropEnabled && resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                (getWindowHeight() * 1.2).toInt()
            } else {
                getWindowHeight()
            }
        }

    /**
     * The checks run in order. The long edge is clamped first, and the aspect check runs only when
     * no edge exceeds maxDimension. Example in portrait with parallax and crop: 1188 × 2520 is
     * over 2048, so the short edge becomes (1188 × 2048 / 2520).toInt() = 965 and the result is
     * 965 × 2048.
     */
    fun computeBitmapSize(): Pair<Int, Int> {
        val width = getWindowWidth()
        val height = targetHeight

        val longEdge = max(width, height)
        val shortEdge = min(width, height)

        return when {
            // Safety pass — clamp the long edge, scale short edge proportionally
            longEdge > maxDimension -> {
                val scaledShort = (shortEdge.toFloat() * maxDimension / longEdge).toInt()
                // The clamped value goes back onto whichever axis was longer, so orientation is
                // kept; a square size takes the else branch.
                val (safeWidth, safeHeight) = if (height > width) {
                    scaledShort to maxDimension
                } else {
                    maxDimension to scaledShort
                }
                Timber.v("Clamped wallpaper bitmap ${width}x${height} → ${safeWidth}x${safeHeight}")
                safeWidth to safeHeight
            }

            // Aspect pass — too tall for the ratio ceiling, widen to match it
            height.toFloat() / width > maxAspectRatio -> {
                val safeWidth = (height / maxAspectRatio).toInt()
                safeWidth to height
            }

            // Within both limits — use as-is
            else -> width to height
        }
    }

    /**
     * The cached index in LiveWallpaperService only moves forward. Only a non-preview engine
     * updates it or marks the wallpaper as showing in the service; a preview leaves that flag as
     * it was.
     */
    fun onCreateLiveWallpaper(isPreview: Boolean) {
        viewModelScope.launch {
            val wallpaperIndex =
                wallpaperManager.getWallpaperId(WallpaperManager.FLAG_SYSTEM)
            Timber.d("onEngineCreate wallpaperIndex:$wallpaperIndex isPreview: $isPreview")
            allLiveData = liveConfigRepository.getAllLiveData()
            if (!isPreview) {
                if (LiveWallpaperService.cachedIndex < wallpaperIndex) {
                    Timber.w(
                        "IndexChanged ${LiveWallpaperService.cachedIndex} < $wallpaperIndex, refreshing wallpaper"
                    )
                    LiveWallpaperService.cachedIndex = wallpaperIndex // Update cached index
                }
            }
            LiveWallpaperService.showingInLiveWallpaperService = if (isPreview) LiveWallpaperService.showingInLiveWallpaperService else true
        }
    }

    fun onConfigurationChanged() {
        // Rebuilds the whole map state through getMapState; currentMapStyleId and refreshMapStyle
        // keep their values.
        viewModelScope.launch {
            Timber.v("onConfigurationChanged")
            analytics.logNamedEvent("onConfigurationChanged")
            val mapState = getMapState()
            newState { copy(mapState = mapState) }
        }
    }

    /** A new random place now: the update window counts as passed, then the map state is rebuilt. */
    fun forceNewLocation() {
        viewModelScope.launch {
            analytics.logNamedEvent("forceNewLocation")
            newState { copy(lastUpdatedLocationAt = 0L) }
            val mapState = getMapState()
            newState { copy(mapState = mapState) }
        }
    }

    fun onDestroy() {
        // The previous handler is restored only while the default is still this instance, so a
        // handler installed later elsewhere is not replaced.
        if (Thread.getDefaultUncaughtExceptionHandler() === installedCrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousCrashHandler)
        }
        viewModelScope.launch {
            // Stopped in this coroutine, so its state change lands before the -1 reset below.
            locationRepository.removeLocationUpdates()
            newState { copy(isRequestingLocation = false) }
            try {
                // The same callback is unregistered again in onCleared. Whichever call runs second
                // can throw IllegalArgumentException, and the exception is dropped in both places.
                connectivityRepository.connectivityManager.unregisterNetworkCallback(
                    connectivityRepository.networkCallback
                )
            } catch (e: Exception) {
            }
            // Preview configs are deleted only when this engine was a preview.
            if (state.isPreview) liveConfigRepository.removeAllPreviews()
            newState { copy(mapState = null) }
            // This must follow the last newState, because each non-preview newState writes the
            // current time and would overwrite the -1.
            if (!state.isPreview) settingsRepository.setLiveWallpaperLastUpdate(-1L)
        }
    }

    fun onInvisibleToUser() {
        viewModelScope.launch {
            Timber.d("onInvisibleToUser")
            // stopLocationUpdates launches its own coroutine, so it is not awaited before the
            // visibility flag is cleared.
            stopLocationUpdates()
            newState { copy(isVisibleToUser = false) }
        }
    }

    /**
     * A null position is ignored. Otherwise it becomes the user position that getMapState uses for
     * non-random configs and for the notification check.
     */
    fun onLocationChange(lng: LatLng?) {
        lng?.let { latLng ->
            viewModelScope.launch {
                newState { copy(userLatLng = latLng) }
            }
        }
    }

    fun onLowPowerMode() {
        viewModelScope.launch {
            analytics.logNamedEvent("on_low_power_mode")
            locationRepository.removeLocationUpdates()
            updateState { copy(isPowerSaverMode = true) }
        }
    }

    fun onSnapshotReady(bitmap: Bitmap?) {
        viewModelScope.launch {
            analytics.logNamedEvent("onSnapshotReady")
            Timber.d(
                "onSnapshotReady Applying wallpaper colors from bitmap " +
                        "${bitmap?.height}x${bitmap?.width}"
            )

            // A null bitmap is only logged. Colors are taken only from a real bitmap, and the
            // color-change flag is set with them.
            if (bitmap != null) {
                val colors = WallpaperColors.fromBitmap(bitmap)
                newState { copy(wallpaperColors = colors, shouldNotifyColorChange = true) }
            }
        }
    }

    fun onSurfaceChanged(isVisible: Boolean) {
        viewModelScope.launch {
            Timber.d("onSurfaceChanged $isVisible")
            newState { copy(isVisibleToUser = isVisible) }
        }
    }

    fun setHasRefreshedMap() {
        viewModelScope.launch {
            newState { copy(refreshMapSize = false) }
        }
    }

    fun setLiveConfig(configId: Long) {
        viewModelScope.launch {
            Timber.d("onLiveConfigChange $configId")
            newState { copy(liveConfigId = configId) }
        }
    }

    private fun stopLocationUpdates() {
        viewModelScope.launch {
            Timber.d("setPause NO LOCATION")
            locationRepository.removeLocationUpdates()
            newState { copy(isRequestingLocation = false) }
        }
    }

    /**
     * Uses the active config and style, or else the last updated or default one. It then picks a
     * location: a new random place when the config wants random places and either a preview is
     * showing or the update window has passed; otherwise the previous random place; and the last
     * known device location for non-random configs. Example: with a 900000 window and 600000
     * elapsed since lastUpdatedLocationAt, the current random place is kept.
     */
    suspend fun getMapState(configId: Long? = state.liveConfigId): MapState {
        Timber.d("getMapState")
        val configAndStyle = liveConfigRepository.getActiveConfigAndStyle()
            ?: liveConfigRepository.getLastUpdatedOrDefaultConfigAndStyle()
        // The copy marked active and shown in this service goes into the returned state; the
        // stored config itself is not changed.
        val config = configAndStyle.liveConfig.copy(isActive = true, isShowingInLiveWallpaperService = true)
        val liveConfig: LiveConfig? = configAndStyle.liveConfig
        var locationGeneratedAt: Long? = null

        val lastLocationState: Location? = when {
            liveConfig == null && locationRepository.hasBackgroundLocationPermission() ->
                locationRepository.getLastLocationState()
            liveConfig == null -> locationRepository.generateRandomLocation()
            // With no map state the window counts as 0, so any non-negative elapsed time makes a
            // new place due; forceNewLocation sets lastUpdatedLocationAt to 0 for the same effect.
            liveConfig.randomLocation && (state.isPreview || state.let { current ->
                // A new random location is due once the update window has passed
                current.isPreview || Calendar.getInstance().timeInMillis - current.lastUpdatedLocationAt >=
                        (current.mapState?.configAndStyle?.liveConfig?.updateMode?.updateWindow ?: 0L)
            }) -> locationRepository.generateRandomLocation().also {
                // The time is recorded only when a new place is drawn; otherwise the stored
                // timestamp is kept in the update below.
                locationGeneratedAt = Calendar.getInstance().timeInMillis
            }
            liveConfig.randomLocation -> state.mapState?.location
            else -> locationRepository.getLastLocationState()
        }

        // The chosen place and its time are saved by a launched coroutine that is not awaited
        // here. Non-random configs leave the location state untouched.
        if (config.randomLocation) {
            viewModelScope.launch {
                newState {
                    copy(
                        location = lastLocationState,
                        lastUpdatedLocationAt = locationGeneratedAt ?: lastUpdatedLocationAt
                    )
                }
            }
        }

        // Without a known user position, the coordinates of a newly generated random location are
        // used.
        val latLng: LatLng? = state.userLatLng ?: locationRepository.generateRandomLocation().latLng
        val updatedConfigAndStyle = configAndStyle.copy(liveConfig = config)
        val randomLocation = configAndStyle.liveConfig.randomLocation
        val location = if (!randomLocation) {
            latLng?.let { Location(lat = it.latitude, lng = it.longitude) }
        } else {
            lastLocationState
        }

        // For random configs the second argument is null and the third comes from the chosen
        // random place; otherwise both carry the user position. requireSnapshot gets the current
        // time, so each built state carries a new value.
        return MapState(
            updatedConfigAndStyle,
            if (randomLocation) null else latLng,
            if (randomLocation) lastLocationState?.latLng else latLng,
            location = location,
            requireSnapshot = Calendar.getInstance().timeInMillis
        )
    }

    suspend fun getLiveConfigPreview(context: Context) {
        Timber.d("previewLiveConfig")
        val mapState = getMapState()
        // A notification needs the notification setting on, a known user position and a location
        // on the map state. Its title falls back to the app name when the location has no valid
        // title.
        if (state.hasNotification) {
            if (state.userLatLng != null) {
                mapState.location?.let {
                    val text: String = if (it.hasValidTitle) {
                        it.displayTitle
                    } else {
                        resources.getString(StringResources.app_name)
                    }
                    showNotification(text, it.displayLatLng)
                }
            }
        }

        val (styleChanged, styleId) = resolveMapStyleId(mapState)
        // isPreview is set inside the reducer, and newState checks it after the reducer runs, so
        // this change records no last-update time.
        newState {
            copy(isPreview = true, mapState = mapState, currentMapStyleId = styleId, refreshMapStyle = styleChanged)
        }
    }

    @Suppress("MissingPermission")
    suspend fun onVisibleToUser(context: Context, isPreview: Boolean) {
        Timber.d("onVisibleToUser isUpdateDue:${state.isUpdateDue()}")

        if (isPreview) {
            getLiveConfigPreview(context)
        } else {
            getLiveConfig(context)
        }

        // This runs after the config is loaded, so the request can read the update mode from the
        // new map state.
        requestLocationUpdates(context)
    }

    /**
     * Returns early when there is no active network or no update is due. A preview uses a fixed
     * high-accuracy request every 1000. An installed wallpaper builds its request from the
     * config's update mode, and falls back to the same fixed request when none is set.
     */
    private fun requestLocationUpdates(context: Context) {
        viewModelScope.launch {
            analytics.logNamedEvent("requestLocationUpdates")
            Timber.v(
                "isUpdateDue ${state.isUpdateDue()} " +
                        "updateMode ${state.mapState?.configAndStyle?.liveConfig?.updateMode}"
            )
            // Does nothing while offline or while no update is due.
            if (connectivityRepository.connectivityManager.activeNetwork == null) return@launch

            if (state.isUpdateDue().not()) {
                return@launch
            }

            val locationRequest = if (state.isPreview) {
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build()
            } else {
                state.mapState?.configAndStyle?.liveConfig?.updateMode?.let {
                    LocationRequest.Builder(it.priority, it.interval)
                        .setMinUpdateIntervalMillis(it.fastedInterval)
                        .setMinUpdateDistanceMeters(it.displacement)
                        .setMaxUpdates(it.numberOfUpdates)
                        .build()
                }
                    ?: LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).build()
            }

            // The first callback sends updates to onLocationChange and marks the state as
            // requesting; the second callback removes any updates.
            locationRepository.isLocationEnabled(
                locationRequest,
                {
                    locationRepository.requestLiveConfigUpdates(locationRequest) { onLocationChange(it) }
                    viewModelScope.launch {
                        newState { copy(isRequestingLocation = true) }
                    }
                },
                {
                    locationRepository.removeLocationUpdates()
                }
            )
        }
    }

    /**
     * Same steps as the preview path, but isPreview is left as it is. The last-update time is
     * therefore stamped unless the state is already a preview.
     */
    suspend fun getLiveConfig(applicationContext: Context) {
        val currentMapState = getMapState()
        Timber.d("applyLiveConfig $currentMapState")
        val (styleChanged, styleId) = resolveMapStyleId(currentMapState)
        if (state.hasNotification) {
            if (state.userLatLng != null) {
                currentMapState.location?.let {
                    val title: String = if (it.hasValidTitle) {
                        it.displayTitle
                    } else {
                        resources.getString(StringResources.app_name)
                    }
                    showNotification(title, it.displayLatLng)
                }
            }
        }

        newState {
            copy(mapState = currentMapState, currentMapStyleId = styleId, refreshMapStyle = styleChanged)
        }
    }

    /**
     * Night mode is read from the night bits of uiMode. Returns whether the style changed and the
     * id to use: with a current id of 7, a preferred 7 gives (false, 7), a preferred 9 gives
     * (true, 9), and no style for the mode gives (true, 7).
     */
    fun resolveMapStyleId(mapState: MapState): Pair<Boolean, Long> {
        val isNight = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val style = if (isNight) {
            mapState.configAndStyle?.mapStyleDark
        } else {
            mapState.configAndStyle?.mapStyle
        }

        val preferredId = style?.id
        val styleChanged = !(preferredId != null && state.currentMapStyleId == preferredId)
        return styleChanged to (preferredId ?: state.currentMapStyleId)
    }

    /**
     * The channel is created on first use and reused afterwards. Every call notifies with id 0, so
     * each new notification replaces the previous one instead of stacking.
     */
    fun showNotification(title: String, text: String) {
        val notification = notificationBuilder
            .setSmallIcon(DrawableRes2.ic_notification_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(3)
            .build()
        if (notificationManager.getNotificationChannel("com.calvevia.app.android.wallpaper.melvolor") == null) {
            val channel = NotificationChannel(
                "com.calvevia.app.android.wallpaper.melvolor",
                "Melvolor",
                3
            )
            channel.enableVibration(false)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(0, notification)
    }

    /**
     * Maps network quality to a base interval, doubles it while homingRequestCount is at most 2,
     * and adds half again on emulators. Example: GOOD gives 725 × 2 = 1450 during ramp-up and 725
     * afterwards, or 2175 on an emulator during ramp-up; NONE always gives 0.
     */
    fun getUpdateIntervalMillis(): Long {
        val connectivityManager = connectivityRepository.connectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkQuality = if (activeNetwork == null) {
            NetworkQuality.NONE
        } else {
            val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            when {
                capabilities == null -> NetworkQuality.NONE
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetworkQuality.NONE
                // A network that has internet but is not validated is rated POOR before any signal
                // check.
                !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) -> NetworkQuality.POOR
                else -> {
                    val signalLevel = when {
                        // Wi-Fi RSSI is sorted into five levels, 0 to 4. Cellular uses the
                        // reported level, or 0 when none is reported; other transports count as 0.
                        // Level 0 always ends as POOR.
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                            WifiManager.calculateSignalLevel(
                                connectivityRepository.wifiManager.connectionInfo.rssi,
                                5
                            )
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                            connectivityRepository.telephonyManager.signalStrength?.level ?: 0
                        else -> 0
                    }
                    val downstreamKbps = capabilities.linkDownstreamBandwidthKbps
                    when {
                        // Signal and downstream bandwidth must both meet a tier. Level 4 at 3000
                        // kbps fails EXCELLENT and is rated GOOD, while level 1 is POOR at any
                        // bandwidth.
                        signalLevel >= 4 && downstreamKbps >= 5000 -> NetworkQuality.EXCELLENT
                        signalLevel >= 3 && downstreamKbps >= 2000 -> NetworkQuality.GOOD
                        signalLevel >= 2 && downstreamKbps >= 500 -> NetworkQuality.MODERATE
                        else -> NetworkQuality.POOR
                    }
                }
            }
        }

        val baseInterval = when (networkQuality) {
            NetworkQuality.EXCELLENT -> 475L
            NetworkQuality.GOOD -> 725L
            NetworkQuality.MODERATE -> 975L
            NetworkQuality.POOR -> 1350L
            NetworkQuality.NONE -> 0L
        }

        // Doubles the interval while the homing request count is at most 2
        val rampUpMultiplier = if (state.homingRequestCount <= 2) {
            2L
        } else {
            1L
        }

        // Pads the interval on emulators
        val isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
        val emulatorPadding = when (isEmulator) {
            true -> {
                Timber.d("Dropping call frequency")
                1.5
            }
            else -> 1.0
        }

        return (baseInterval * rampUpMultiplier * emulatorPadding).toLong()
    }

    /**
     * Drops the stream reference and unregisters the network callback again, ignoring the error if
     * onDestroy already unregistered it.
     */
    override fun onCleared() {
        super.onCleared()
        allLiveData = null
        try {
            connectivityRepository.connectivityManager.unregisterNetworkCallback(
                connectivityRepository.networkCallback
            )
        } catch (e: Exception) {
        }
    }
}
