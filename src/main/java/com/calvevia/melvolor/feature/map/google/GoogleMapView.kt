package com.calvevia.melvolor.feature.map.google

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.R
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable
import logging.AppServices
import tiles.AirQualityTileProvider
import tiles.MapTileProvider
import tiles.PollenTileProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.round

@SuppressLint("ViewConstructor")
class GoogleMapView(
    context: Context,
    width: Int,
    height: Int,
    val mapState: MapState?,
    val liteMode: Boolean,
    var onMapLoadComplete: Clearable.() -> Unit,
    var onSnapshot: (Bitmap?) -> Unit,
    val onZoomChanged: (Float) -> Unit

) : MapView(context, createOptions(liteMode)), Clearable, OnMapReadyCallback, GoogleMap.SnapshotReadyCallback,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMapLoadedCallback, KoinComponent {

    @VisibleForTesting
    var googleMap: GoogleMap? = null

    private var mapStyle: MapStyle? = null
    var loaded: Boolean = false
    private var snapshotInFlight: Boolean = false
    private var markerLatLng: LatLng? = null
    private var markerColor: Int? = null
    private var zoomLevel: Float? = null
    private var visibleBounds: LatLngBounds? = null
    private var lastMoveTime: Long = 0L
    // The last state given to setMapState, applied again once the map has loaded.
    private var lastMapState: MapState? = null
    private val moveDebounceMillis = 300L // ignore identical moves within 300ms
    private val idleCallbacks = arrayListOf<() -> Unit>()
    private val tileOverlays = arrayListOf<TileOverlay>()
    val analytics: Analytics by inject()

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Throws IllegalStateException on first access if the resource is missing.
     */
    val locationDotDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.map_location_marker)
            ?: error("map_location_marker drawable not found")
    }

    init {
        // A fresh id per instance, which the snapshot log uses to tell views apart.
        id = View.generateViewId()
        // The view itself takes no input.
        isEnabled = false
        isSelected = false
        isClickable = false
        isFocusable = false
        isLongClickable = false
        touchDelegate = null
        // Hidden until the map has loaded
        if (!liteMode)
            alpha = 0f
        // Inside init, width and height are the constructor arguments; in every method they are
        // the View's own size.
        if (width > 0 && height > 0) {
            measureAndLayout(width, height)
        }
        // Posted to the main looper, so it runs after construction returns; onCreate runs
        // createMap() as well.
        mainHandler.post { createMap() }
    }

    /** Creates the map view's map (MapView.onCreate) and asks for it; onMapReady follows. */
    private fun createMap() {
        onCreate(null as Bundle?)
        getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        analytics.logNamedEvent("map_on_map_ready")
        Timber.wtf("width: [$width] height: [$height]")
        this.googleMap = googleMap
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnMapLoadedCallback(this)

        // Second layout pass once the map is ready.
        if (width > 0 && height > 0) {
            measureAndLayout(width, height)
        }
        if (liteMode) {
            isEnabled = false
            isSelected = false
            isClickable = false
            isFocusable = false
            isLongClickable = false
            touchDelegate = null

            // Only lite mode resumes the map from here.
            onResume()
        } else {
            val topPadding = resources.getDimensionPixelSize(R.dimen.margin_google_maps_compass_top)
            // A remote failure throws RuntimeRemoteException, leaving onMapReady() before
            // onMapLoaded() runs, and loaded stays false.
            googleMap.setPadding(0, topPadding, 0, 0)
        }

        onMapLoaded()
    }

    /**
     * The map's current zoom level, or 13 when the map is not ready.
     */
    val currentZoom: Float
        get() = googleMap?.cameraPosition?.zoom ?: 13f

    /** The map, logging a warning when it is not ready. */
    val googleMapInstance: GoogleMap?
        get() {
            if (googleMap == null)
                Timber.w("the wallpaper cannot load - googleMap = null")
            return googleMap
        }

    override fun onCreate() {
        analytics.logNamedEvent("map_create")
        try {
            createMap()
        } catch (e: Exception) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onSnapshotReady(bitmap: Bitmap?) {
        onSnapshot.invoke(bitmap)
    }

    override fun onDestroy() {
        analytics.logNamedEvent("map_destroy")
        Timber.i("onDestroy: cleaning up map resources")

        // State and the map reference are dropped before super.onDestroy(), so calls arriving
        // during teardown find no map.
        markerLatLng = null
        mapStyle = null
        markerColor = null
        zoomLevel = null
        visibleBounds = null
        clearTileOverlays()
        googleMap?.setOnCameraIdleListener(null)
        googleMap?.setOnMapLoadedCallback(null)
        googleMap = null

        try {
            super.onDestroy()
        } catch (e: Exception) {
            // Failures from the superclass are swallowed after flushing logs and, unlike onResume,
            // are not sent to Crashlytics.
        }
    }

    override fun onResume() {
        analytics.logNamedEvent("map_resume")
        try {
            super.onResume()
        } catch (e: Exception) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Forces an exact measure and layout pass at the given size.
     */
    fun measureAndLayout(width: Int, height: Int) {
        Timber.wtf("width: [${this.width}] height: [${this.height}], measuredWidth: [$measuredWidth]: measuredHeight: [$measuredHeight]")
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, width, height)
        Timber.wtf("width: [${this.width}] height: [${this.height}], measuredWidth: [$measuredWidth]: measuredHeight: [$measuredHeight]")
    }

    override fun onCameraIdle() {
        onZoomChanged(currentZoom)
        // Each waiting caller is told once; callbacks added while these run wait for the next idle.
        val callbacks = idleCallbacks.toList()
        idleCallbacks.clear()
        callbacks.forEach { it() }
    }

    override fun onMapLoaded() {
        analytics.logNamedEvent("map_on_map_loaded")
        Timber.wtf("width: [$width] height: [$height], mapState: [$mapState]")
        val wallpaperInstance = googleMapInstance

        if (wallpaperInstance != null) {
            // This call is outside the diagnostics try, so a failure here escapes onMapLoaded
            // before the load callback runs and before loaded is set.
            wallpaperInstance.setOnPoiClickListener(null)

            // Diagnostic logging only
            try {
                val region: VisibleRegion = wallpaperInstance.projection.visibleRegion
                Timber.wtf("visibleRegion [${region.latLngBounds}]")
                val target = wallpaperInstance.cameraPosition.target
                val zoom = wallpaperInstance.cameraPosition.zoom
                Timber.wtf("[$target] $zoom")

                val mapType = wallpaperInstance.mapType

                val flag = wallpaperInstance.isIndoorEnabled
                Timber.wtf("mapType [$mapType] flag [$flag]")
            } catch (e: Exception) {
                Timber.d("map diagnostics failed")
            }
        }

        onMapLoadComplete.invoke(this)
        // Replaced with a no-op so a repeated onMapLoaded() does not run the caller's callback
        // again.
        onMapLoadComplete = { }
        // Set after the callback, so inside it canSnapshot() is false and setMapStyle() in
        // standard mode returns early.
        loaded = true
        setMapState(lastMapState, false)

        // userLocation wins over destination; with both null, or mapState null, moveCamera returns
        // without moving.
        moveCamera(mapState?.userLocation ?: mapState?.destination, mapState?.zoom)
        if (!liteMode)
            // Standard mode starts at alpha 0 in init, so this fade-in is what makes the map
            // visible.
            animate().alpha(1f)
    }

    /**
     * Posts a measure and layout pass at the given size when on the main thread
     * and the map has loaded.
     */
    fun refresh(width: Int, height: Int) {
        analytics.logNamedEvent("map_refresh")
        Timber.wtf("width: [$width] height: [$height]")

        if (width != 0 && height != 0) {
            // Must be called on the main thread after load; the layout is still posted, so it runs
            // on a later loop turn. Zero in either dimension only logs a warning.
            val isMainThread = Looper.getMainLooper() == Looper.myLooper()
            if (isMainThread && loaded) {
                mainHandler.post {
                    measureAndLayout(width, height)
                }
                return
            }
        }
        Timber.w("not refreshing: width: [$width] height: [$height]")
    }

    /**
     * Projects a geographic coordinate into screen pixels.
     *
     * Returns null when the map is not yet available.
     */
    fun toScreenPoint(lat: Double, lng: Double): Point? {
        val googleMap = googleMapInstance ?: return null
        val latLng = LatLng(lat, lng)
        return googleMap.projection.toScreenLocation(latLng)
    }

    /**
     * Animates the camera, at the current zoom, to the position shown at the
     * screen point of [latLng] moved down by a fifth of the maximum window height.
     */
    override fun panToLatLng(latLng: LatLng, onIdle: () -> Unit) {
        idleCallbacks += onIdle

        val point = toScreenPoint(latLng.latitude, latLng.longitude) ?: return

        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenHeight = windowManager.maximumWindowMetrics.bounds.height()
        // Example: maximum window height 2400 and point.y 500 give 2400 * 0.2 + 500 = 980; toInt()
        // truncates any fraction.
        val pixel = Point(point.x, (screenHeight * .2 + point.y).toInt())

        val map = googleMap ?: return
        val centeredLatLng: LatLng? = map.projection.fromScreenLocation(pixel)
        if (centeredLatLng != null) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(centeredLatLng, currentZoom))
        }
    }

    override fun setBounds(bounds: LatLngBounds, onIdle: () -> Unit) {

        idleCallbacks += onIdle
        if (bounds == visibleBounds) {
            Timber.i("bounds == visibleBounds ($bounds)")
            // Equal bounds complete immediately without touching the camera.
            idleCallbacks.removeAt(idleCallbacks.lastIndex)
            onIdle()
            return
        } else {
            // Recorded even when the map is null, so a later call with the same bounds is treated
            // as already applied.
            visibleBounds = bounds
            val map = googleMapInstance ?: return
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
        }
    }

    /**
     * Apply the desired camera state to the map.
     *
     * A move to the same position and zoom within the debounce window is skipped.
     */
    override fun moveCamera(latLng: LatLng?, zoom: Float?, onIdle: () -> Unit) {
        var zoom = zoom ?: currentZoom
        if (liteMode) {
            // Lite mode uses whole-numbered zoom levels.
            zoom = round(zoom)
        }
        Timber.wtf("latLng: [$latLng]")
        if (latLng == null) return
        val now = System.currentTimeMillis()
        // Example: last move at 1000 ms, now 1250 ms gives 250 < 300, inside the window; at 1300
        // ms it is outside and the same move is applied again.
        val withinDebounceWindow = (now - lastMoveTime) < moveDebounceMillis

        if (!liteMode)
            idleCallbacks.add(onIdle)

        // markerLatLng is also written by setLocationDot, so placing a dot at latLng at the same
        // zoom counts as same state here.
        val sameState = (latLng == markerLatLng && zoom == zoomLevel)
        if (sameState && withinDebounceWindow) {
            Timber.i("bailing on [$latLng] @ $zoom")

            if (!liteMode) {
                idleCallbacks.removeAt(idleCallbacks.lastIndex)
                onIdle()
            }
            return
        }

        googleMap?.let { map ->
            lastMoveTime = now
            markerLatLng = latLng
            zoomLevel = zoom
            if (liteMode) {
                // Lite mode snaps to the new camera instead of animating
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
                Timber.wtf("camera: [${map.cameraPosition}] mapWidth: [$width] mapHeight: [$height]")
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
            }
        }
    }

    /**
     * Adds a tile overlay for [tileProvider] with the given opacity (clamped to 0..1).
     */
    fun addTileOverlay(
        tileProvider: MapTileProvider,
        opacity: Float
    ) {
        val map = googleMap ?: return

        val options = TileOverlayOptions().tileProvider(tileProvider)
        // Opacity maps inversely: 0.7 gives 0.3, and values outside 0..1 are clamped first, so 1.5
        // gives 0 and -0.2 gives 1.
        val transparency = 1f - opacity.coerceIn(0f, 1f)
        options.transparency(transparency)

        val overlay: TileOverlay? = map.addTileOverlay(options)

        // Only overlays kept here are removed by clearTileOverlays().
        if (overlay != null) {
            tileOverlays.add(overlay)
            Timber.i("tileOverlays size: [${tileOverlays.size}]")
        }
    }

    /**
     * Removes all tile overlays added by this view.
     */
    fun clearTileOverlays(): Unit = with(tileOverlays) {

        Timber.i("tileOverlays size: [$size]")

        // A failure rethrows before clear(), so every entry, including ones already removed, stays
        // in the list.
        forEach { overlay ->
            overlay.remove()
        }

        clear()
    }

    /**
     * Update the current map style.
     *
     * In standard mode:
     * - Skips if map not yet loaded or no style id present
     * - Skips if the same style is already applied (unless forced)
     *
     * In lite mode:
     * - Applies the style whenever it has options
     */
    fun setMapStyle(mapStyle: MapStyle?, forceUpdate: Boolean) {
        Timber.w("style: [$mapStyle]")
        if (!liteMode) {
            if (!loaded) {
                Timber.w("!loaded.  not attempting to set MapStyle")
                return
            }

            // Guard: no style to apply
            if (mapStyle?.id == null) {
                Timber.w("MapStyle or MapStyle id is null")
                return
            }

            // Skip if the same style (id, json and labels) is already applied unless forced.
            if (!forceUpdate && mapStyle == this.mapStyle) {
                Timber.w("this.mapStyle == style.id [${mapStyle.id}]")
                return
            }

            // With null options nothing is applied, yet the style is still recorded below, so a
            // later call with the same id is skipped.
            mapStyle.getOptions()?.let {
                googleMapInstance?.mapType = mapStyle.getMapType()
                googleMapInstance?.setMapStyle(it)
            }
        } else {
            // Lite mode skips the loaded, id and duplicate checks and reapplies on every call.
            mapStyle?.getOptions()?.let {
                googleMapInstance?.mapType = mapStyle.getMapType()
                googleMapInstance?.setMapStyle(it)
            }
        }
        this.mapStyle = mapStyle
    }

    /**
     * Clears the map and adds a location dot marker tinted with [colour] at [latLng],
     * unless the same dot is already shown.
     */
    override fun setLocationDot(colour: Int, latLng: LatLng) {
        Timber.i("colour: [$colour] googleMap: [$googleMap] latLng: [$latLng]")
        // The same colour at the same position leaves the existing marker in place.
        if (latLng == markerLatLng && colour == markerColor) {
            Timber.i("colour: [$colour] == markerColor && latLng == markerLatLng [$latLng]")
            return
        }
        // Nothing is recorded before the map exists, so a later call draws the dot.
        if (googleMap == null) return

        markerLatLng = latLng
        markerColor = colour
        googleMap?.clear()

        googleMapInstance?.addMarker(
            MarkerOptions().apply {
                position(latLng)
                // The lazy drawable is a single instance, so each call re-tints the same object
                // and the filter stays on it afterwards.
                val drawable = locationDotDrawable.apply {
                    setColorFilter(PorterDuffColorFilter(colour, PorterDuff.Mode.ADD))
                }
                icon(BitmapDescriptorFactory.fromBitmap(drawable.toBitmap()))
            }
        )
    }

    override suspend fun awaitSnapshot(): Bitmap? {
        analytics.logNamedEvent("map_await_snapshot")
        Timber.wtf("width: [$width] height: [$height] thread: [${Thread.currentThread().name}]")

        // canSnapshot() requires the main looper, so a caller on a background thread always gets
        // null here, even though withContext below would switch to Main.
        if (!canSnapshot()) {
            Timber.v("Snapshot request skipped — hasValidViewSize: [${width > 0 && height > 0}]")
            return null
        }

        // Set before suspending, so a second call on the main thread sees it through canSnapshot()
        // and returns null; the finally block clears it on success, failure or cancellation.
        snapshotInFlight = true

        try {
            // Snapshot requests are issued on the main thread.
            return withContext(Dispatchers.Main.immediate) {
                Timber.i("startingThread: ${Thread.currentThread().name}")
                val wall = googleMapInstance ?: run {
                    Timber.w("Snapshot bail — no googleMap instance")
                    return@withContext null
                }

                val position = wall.cameraPosition
                Timber.wtf("target: [${position.target}] zoom: [${position.zoom}] tilt: [${position.tilt}] bearing: [${position.bearing}]")

                val deferred = CompletableDeferred<Bitmap?>()

                Timber.i("requesting snapshot on activeThread: ${Thread.currentThread().name}")
                wall.snapshot(
                    { snapshot ->
                        Timber.i("snapshot ready for view [${this@GoogleMapView.id}]")
                        deferred.complete(snapshot)
                    },
                    /* bitmap = */ null
                )
                Timber.i("requested snapshot.  About to await deferred.")
                // Suspends until the snapshot callback completes the deferred; if the callback
                // never runs, the wait ends only when the caller is cancelled.
                val bmp = deferred.await()
                Timber.wtf("gotAnAsyncSnapshot: [${bmp?.width}x${bmp?.height}]")
                bmp
            }
        } catch (e: Exception) {
            handleSnapshotFailure(e)
            return null
        } finally {
            snapshotInFlight = false
        }
    }

    /**
     * Captures a snapshot of the map into the provided bitmap.
     *
     * @param bitmap Preallocated bitmap to render into.
     * @return the same bitmap once the snapshot has been taken,
     *         or null if a snapshot cannot be attempted.
     */
    suspend fun awaitSnapshot(bitmap: Bitmap?): Bitmap? {
        analytics.logNamedEvent("map_await_snapshot_with_bitmap")
        Timber.wtf(
            "bmpSize: [${bitmap?.width} width ${bitmap?.height} height] " +
                "width: [$width] height: [$height] thread: [${Thread.currentThread().name}]"
        )

        // Checked before canSnapshot() so a null, empty or recycled bitmap is never handed to the
        // map.
        if (
            bitmap == null ||
            bitmap.width <= 0 || bitmap.height <= 0 ||
            bitmap.isRecycled ||
            width <= 0 || height <= 0 ||
            !canSnapshot()
        ) {
            // canSnapshot() runs again here only for the log message.
            Timber.v("Snapshot skipped — canSnapshot(): [${canSnapshot()}]")
            return null
        }

        snapshotInFlight = true

        try {
            // Snapshot requests are issued on the main thread.
            return withContext(Dispatchers.Main.immediate) {
                Timber.i("startingThread: ${Thread.currentThread().name}")
                val deferred = CompletableDeferred<Unit>()
                googleMapInstance?.snapshot({
                    Timber.v("Snapshot callback -> bitmap=${bitmap.width}x${bitmap.height}")
                    deferred.complete(Unit)
                }, bitmap) ?: deferred.complete(Unit)
                // Returned once the snapshot callback has run, so its pixels are filled.
                deferred.await()
                bitmap
            }

        } catch (e: Exception) {
            handleSnapshotFailure(e)
            return null
        } finally {
            snapshotInFlight = false
        }
    }

    /**
     * Logs a snapshot failure and reports it to Crashlytics.
     */
    private fun handleSnapshotFailure(
        exception: Exception
    ) {
        Timber.e("Snapshot request aborted — ${exception.message}")
        try {
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Determines if the map is in a safe state to execute a snapshot:
     * on the main thread, loaded, with no snapshot in flight and a non-zero size.
     */
    fun canSnapshot(): Boolean {
        AppServices.debug()
        val hasValidViewSize = width > 0 && height > 0
        // All four must hold; any one failing makes both awaitSnapshot overloads return null.
        return Looper.getMainLooper() == Looper.myLooper() &&
                loaded &&
                !snapshotInFlight &&
                hasValidViewSize
    }

    /**
     * Updates the map style, location dot and tile overlays from [mapState].
     *
     * @param mapState The desired state, or `null` to skip the update.
     * @param forceUpdate Applies the map style even if the same style is already set.
     */
    override fun setMapState(
        mapState: MapState?,
        forceUpdate: Boolean
    ) {
        if (mapState == null) {
            return
        }
        lastMapState = mapState
        val configAndStyle = mapState.configAndStyle
        if (configAndStyle != null) {
            // The dark style is chosen from the current resources' theme, so a theme change needs
            // another call to switch styles.
            if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                setMapStyle(configAndStyle.mapStyleDark, forceUpdate)
            } else {
                setMapStyle(configAndStyle.mapStyle, forceUpdate)
            }
            // The dot needs both the flag and a known userLocation.
            if (configAndStyle.liveConfig.shouldDrawStaticLocationDot) {
                mapState.userLocation?.let {
                    setLocationDot(configAndStyle.liveConfig.locationDotColour, it)
                }
            }
        }

        mapState.let {
            // Overlays are cleared and rebuilt on every call, even when configAndStyle is null;
            // both tile types may be shown at the same opacity.
            clearTileOverlays()
            if (it.showAirQualityTiles && it.airQualityMapType != null) {
                addTileOverlay(
                    AirQualityTileProvider(it.airQualityMapType),
                    it.tileOpacity
                )
                Timber.i("air quality tiles: [${it.airQualityMapType.code}]")
            }
            if (it.showPollenTiles && it.pollenMapType != null) {
                addTileOverlay(
                    PollenTileProvider(it.pollenMapType),
                    it.tileOpacity
                )
                Timber.i("pollen tiles: [${it.pollenMapType.code}]")
            }
        }
    }

    override fun clear() {
        try {
            // Fields are reset only if this call succeeds; on failure they keep their old values.
            // Tile overlays are left in place here, unlike onDestroy.
            googleMap?.clear()
            markerLatLng = null
            markerColor = null
            mapStyle = null
            zoomLevel = null
            visibleBounds = null
        } catch (t: Exception) {
            try {
                FirebaseCrashlytics.getInstance().recordException(t)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun asView(): View = this

    override fun setZoom(zoom: Float?, onIdle: () -> Unit) {
        // A null zoom falls back to a fixed 13, whereas moveCamera falls back to currentZoom.
        var zoom = zoom ?: 13f
        if (liteMode) {
            // Lite mode uses whole-numbered zoom levels.
            zoom = round(zoom)
        }
        AppServices.debug()
        // zoomLevel is also written by moveCamera, so a camera move to this zoom makes this call
        // complete without moving the camera.
        if (zoom == zoomLevel) {
            Timber.i("zoom == zoomLevel ($zoom)")
            onIdle()
            return
        } else {
            // Recorded before the map check, so a zoom requested while the map is null is later
            // skipped as already applied.
            zoomLevel = zoom
            idleCallbacks.add(onIdle)
            val map = googleMap ?: return
            map.animateCamera(CameraUpdateFactory.zoomTo(zoom))
        }
    }

    companion object {
        private fun createOptions(liteMode: Boolean): GoogleMapOptions {
            return GoogleMapOptions().mapToolbarEnabled(false).liteMode(liteMode)
        }
    }
}
