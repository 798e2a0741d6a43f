package com.calvevia.melvolor.feature.map.google

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.view.View
import android.view.WindowManager
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.google.android.gms.common.internal.g0_2
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzav
import com.google.android.gms.internal.maps.zzaw
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.R
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.MapState
import app.helpers.SdkHelpers
import app.map.Clearable
import app.maps.BitmapIcons
import app.theme.isDarkTheme
import tiles.AirQualityTileProvider
import tiles.MapTileProvider
import tiles.PollenTileProvider
import app.ui.listeners.IdleListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import p4.a_2
import p4.c_2
import p4.d_2
import p4.f_2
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

) : MapView(context, createOptions(liteMode)), Clearable, f_2, c_2, a_2, p4.b_2, KoinComponent {

    @VisibleForTesting
    var googleMap: d_2? = null

    private var mapStyle: MapStyle? = null
    var loaded: Boolean = false
    private var snapshotInFlight: Boolean = false
    private var markerLatLng: LatLng? = null
    private var markerColor: Int? = null
    private var zoomLevel: Float? = null
    private var visibleBounds: LatLngBounds? = null
    private var lastMoveTime: Long = 0L
    private val moveDebounceMillis = 300L // ignore identical moves within 300ms
    private val idleCallbacks = arrayListOf<() -> Unit>()
    private val tileOverlays = arrayListOf<r4.a_2>()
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
        // Posted to the main looper, so it runs after construction returns; onCreate runs k() as
        // well.
        mainHandler.post { k() }
    }

    override fun a(googleMap: d_2) {
        analytics.logNamedEvent("map_on_map_ready")
        SdkHelpers.logWtf("width: [$width] height: [$height]")
        this.googleMap = googleMap
        googleMap.i(this)
        googleMap.j(this)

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
            // Passes (0, topPadding, 0, 0) to the map delegate
            try {
                val delegate: zza = googleMap.a
                val parcel = delegate.zza()
                parcel.writeInt(0)
                parcel.writeInt(topPadding)
                parcel.writeInt(0)
                parcel.writeInt(0)
                delegate.zzc(39, parcel)
            } catch (e: RemoteException) {
                // Rethrown unchecked, so a remote failure leaves a() before onMapLoaded() runs and
                // loaded stays false.
                throw RuntimeRemoteException(e)
            }
        }

        onMapLoaded()
    }

    /**
     * The map's current zoom level, or 13 when the map is not ready.
     */
    val currentZoom: Float
        get() = googleMap?.d()?.zoom ?: 13f

    /** The map, logging a warning when it is not ready. */
    val googleMapInstance: d_2?
        get() {
            if (googleMap == null)
                SdkHelpers.logWarning("the wallpaper cannot load - googleMap = null")
            return googleMap
        }

    override fun onCreate() {
        analytics.logNamedEvent("map_create")
        try {
            k()
        } catch (e: Exception) {
            try {
                SdkHelpers.flushLoggers()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun b(bitmap: Bitmap?) {
        onSnapshot.invoke(bitmap)
    }

    override fun onDestroy() {
        analytics.logNamedEvent("map_destroy")
        SdkHelpers.logInfo("onDestroy: cleaning up map resources")

        // State and the map reference are dropped before super.onDestroy(), so calls arriving
        // during teardown find no map.
        markerLatLng = null
        mapStyle = null
        markerColor = null
        zoomLevel = null
        visibleBounds = null
        clearTileOverlays()
        googleMap?.i(null)
        googleMap?.j(null)
        googleMap = null

        try {
            super.onDestroy()
        } catch (e: Exception) {
            // Failures from the superclass are swallowed after flushing logs and, unlike onResume,
            // are not sent to Crashlytics.
            SdkHelpers.flushLoggers()
        }
    }

    override fun onResume() {
        analytics.logNamedEvent("map_resume")
        try {
            super.onResume()
        } catch (e: Exception) {
            try {
                SdkHelpers.flushLoggers()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Forces an exact measure and layout pass at the given size.
     */
    fun measureAndLayout(width: Int, height: Int) {
        SdkHelpers.logWtf("width: [${this.width}] height: [${this.height}], measuredWidth: [$measuredWidth]: measuredHeight: [$measuredHeight]")
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, width, height)
        SdkHelpers.logWtf("width: [${this.width}] height: [${this.height}], measuredWidth: [$measuredWidth]: measuredHeight: [$measuredHeight]")
    }

    fun onMapLoaded() {
        analytics.logNamedEvent("map_on_map_loaded")
        SdkHelpers.logWtf("width: [$width] height: [$height], mapState: [$mapState]")
        val wallpaperInstance = googleMapInstance

        if (wallpaperInstance != null) {
            val a = wallpaperInstance.a
            // Transaction 80 with a null binder
            try {
                val parcel = a.zza()
                zzc.zzg(parcel, null)
                a.zzc(80, parcel)
            } catch (e: RemoteException) {
                // This block is outside the diagnostics try, so a failure here escapes onMapLoaded
                // before the load callback runs and before loaded is set.
                throw RuntimeRemoteException(e)
            }

            // Diagnostic logging only
            try {
                val projection = wallpaperInstance.e()
                val region: VisibleRegion = try {
                    val projectionDelegate: zza = projection.b as q4.d_2
                    val parcel = projectionDelegate.zzJ(3, projectionDelegate.zza())
                    val visibleRegion = zzc.zza(parcel, VisibleRegion.CREATOR) as VisibleRegion
                    parcel.recycle()
                    visibleRegion
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                SdkHelpers.logWtf("visibleRegion [${region.latLngBounds}]")
                val target = wallpaperInstance.d().target
                val zoom = wallpaperInstance.d().zoom
                SdkHelpers.logWtf("[$target] $zoom")

                val mapType = try {
                    val parcel = a.zzJ(15, a.zza())
                    val value = parcel.readInt()
                    parcel.recycle()
                    value
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }

                val flag = try {
                    val parcel = a.zzJ(19, a.zza())
                    val value = zzc.zzh(parcel)
                    parcel.recycle()
                    value
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                SdkHelpers.logWtf("mapType [$mapType] flag [$flag]")
            } catch (e: Exception) {
                SdkHelpers.logDebug("map diagnostics failed")
            }
        }

        onMapLoadComplete.invoke(this)
        // Replaced with a no-op so a repeated onMapLoaded() does not run the caller's callback
        // again.
        onMapLoadComplete = { }
        // Set after the callback, so inside it canSnapshot() is false and setMapStyle() in
        // standard mode returns early.
        loaded = true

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
        SdkHelpers.logWtf("width: [$width] height: [$height]")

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
        SdkHelpers.logWarning("not refreshing: width: [$width] height: [$height]")
    }

    /**
     * Projects a geographic coordinate into screen pixels.
     *
     * Returns null when the map is not yet available.
     */
    fun toScreenPoint(lat: Double, lng: Double): Point? {
        val googleMap = googleMapInstance ?: return null
        val projection = googleMap.e()
        val latLng = LatLng(lat, lng)
        try {
            val projectionDelegate: zza = projection.b as q4.d_2
            val parcel = projectionDelegate.zza()
            zzc.zze(parcel, latLng)
            val reply = projectionDelegate.zzJ(2, parcel)
            val wrapper = h4.d_2.a(reply.readStrongBinder())
            reply.recycle()
            // Null when there is no map or the projection yields no point.
            return h4.d_2.b(wrapper) as Point?
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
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
        val projection = map.e()
        val centeredLatLng = try {
            val projectionDelegate: zza = projection.b as q4.d_2
            val parcel = projectionDelegate.zza()
            zzc.zzg(parcel, h4.d_2(pixel))
            val reply = projectionDelegate.zzJ(1, parcel)
            val result = zzc.zza(reply, LatLng.CREATOR) as LatLng?
            reply.recycle()
            result
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        if (centeredLatLng != null) {
            googleMap?.b(p4.e.c(centeredLatLng, currentZoom))
        }
    }

    override fun setBounds(bounds: LatLngBounds, onIdle: () -> Unit) {

        idleCallbacks += onIdle
        if (bounds == visibleBounds) {
            SdkHelpers.logInfo("bounds == visibleBounds ($bounds)")
            // Equal bounds complete immediately without touching the camera.
            onIdle()
            return
        } else {
            // Recorded even when the map is null, so a later call with the same bounds is treated
            // as already applied.
            visibleBounds = bounds
            val map = googleMapInstance ?: return
            val update: h4.b_2 = try {
                val factory: zza = p4.e.c
                g0_2.i(factory, "CameraUpdateFactory is not initialized")
                val parcel = factory.zza()
                zzc.zze(parcel, bounds)
                parcel.writeInt(0)
                val reply = factory.zzJ(10, parcel)
                val wrapper = h4.d_2.a(reply.readStrongBinder())
                reply.recycle()
                g0_2.h(wrapper)
                wrapper
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                val delegate: zza = map.a
                val parcel = delegate.zza()
                zzc.zzg(parcel, update)
                delegate.zzc(5, parcel)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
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
        SdkHelpers.logWtf("latLng: [$latLng]")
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
            SdkHelpers.logInfo("bailing on [$latLng] @ $zoom")

            if (!liteMode)
                onIdle()
            return
        }

        googleMap?.let { map ->
            lastMoveTime = now
            markerLatLng = latLng
            zoomLevel = zoom
            if (liteMode) {
                // Lite mode snaps to the new camera instead of animating
                map.f(p4.e.c(latLng, zoom))
                SdkHelpers.logWtf("camera: [${map.d()}] mapWidth: [$width] mapHeight: [$height]")
            } else {
                map.b(p4.e.c(latLng, zoom))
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

        val options = TileOverlayOptions()
        options.a_3 = r4.c_2(tileProvider)
        // Opacity maps inversely: 0.7 gives 0.3, and values outside 0..1 are clamped first, so 1.5
        // gives 0 and -0.2 gives 1.
        val transparency = 1f - opacity.coerceIn(0f, 1f)
        g0_2.a("Transparency must be in the range [0..1]", transparency >= 0f && transparency <= 1f)
        options.e = transparency

        val overlay: r4.a_2? = try {
            val delegate: zza = map.a
            val parcel = delegate.zza()
            zzc.zze(parcel, options)
            val reply = delegate.zzJ(13, parcel)
            val overlayDelegate: zzaw? = zzav.zzb(reply.readStrongBinder())
            reply.recycle()
            if (overlayDelegate != null) r4.a_2(overlayDelegate) else null
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }

        // Only overlays kept here are removed by clearTileOverlays().
        if (overlay != null) {
            tileOverlays.add(overlay)
            SdkHelpers.logInfo("tileOverlays size: [${tileOverlays.size}]")
        }
    }

    /**
     * Removes all tile overlays added by this view.
     */
    fun clearTileOverlays(): Unit = with(tileOverlays) {

        SdkHelpers.logInfo("tileOverlays size: [$size]")

        // A failure rethrows before clear(), so every entry, including ones already removed, stays
        // in the list.
        forEach { overlay ->
            try {
                overlay.a.zzi()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        clear()
    }

    /**
     * Update the current map style.
     *
     * In standard mode:
     * - Skips if map not yet loaded or no style id present
     * - Skips if the same style id is already applied (unless forced)
     *
     * In lite mode:
     * - Applies the style whenever it has options
     */
    fun setMapStyle(mapStyle: MapStyle?, forceUpdate: Boolean) {
        SdkHelpers.logWarning("style: [$mapStyle]")
        if (!liteMode) {
            if (!loaded) {
                SdkHelpers.logWarning("!loaded.  not attempting to set MapStyle")
                return
            }

            // Guard: no style to apply
            if (mapStyle?.id == null) {
                SdkHelpers.logWarning("MapStyle or MapStyle id is null")
                return
            }

            // Skip if style is already applied unless forced.
            if (!forceUpdate && this.mapStyle != null && mapStyle.id == this.mapStyle?.id) {
                SdkHelpers.logWarning("this.mapStyle == style.id [${mapStyle.id}]")
                return
            }

            // With null options nothing is applied, yet the style is still recorded below, so a
            // later call with the same id is skipped.
            mapStyle.options?.let {
                googleMapInstance?.h(mapStyle.mapType)
                googleMapInstance?.g(it)
            }
        } else {
            // Lite mode skips the loaded, id and duplicate checks and reapplies on every call.
            mapStyle?.options?.let {
                googleMapInstance?.h(mapStyle.mapType)
                googleMapInstance?.g(it)
            }
        }
        this.mapStyle = mapStyle
    }

    /**
     * Clears the map and adds a location dot marker tinted with [colour] at [latLng],
     * unless the same dot is already shown.
     */
    override fun setLocationDot(colour: Int, latLng: LatLng) {
        SdkHelpers.logInfo("colour: [$colour] googleMap: [$googleMap] latLng: [$latLng]")
        // The same colour at the same position leaves the existing marker in place.
        if (latLng == markerLatLng && colour == markerColor) {
            SdkHelpers.logInfo("colour: [$colour] == markerColor && latLng == markerLatLng [$latLng]")
            return
        }

        markerLatLng = latLng
        markerColor = colour
        googleMap?.c()

        googleMapInstance?.a(
            MarkerOptions().apply {
                a_3 = latLng
                // The lazy drawable is a single instance, so each call re-tints the same object
                // and the filter stays on it afterwards.
                val drawable = locationDotDrawable.apply {
                    setColorFilter(PorterDuffColorFilter(colour, PorterDuff.Mode.ADD))
                }
                d = BitmapIcons.fromDrawable(drawable)
            }
        )
    }

    override suspend fun awaitSnapshot(): Bitmap? {
        analytics.logNamedEvent("map_await_snapshot")
        SdkHelpers.logWtf("width: [$width] height: [$height] thread: [${Thread.currentThread().name}]")

        // canSnapshot() requires the main looper, so a caller on a background thread always gets
        // null here, even though withContext below would switch to Main.
        if (!canSnapshot()) {
            SdkHelpers.logVerbose("Snapshot request skipped — hasValidViewSize: [${width > 0 && height > 0}]")
            return null
        }

        // Set before suspending, so a second call on the main thread sees it through canSnapshot()
        // and returns null; the finally block clears it on success, failure or cancellation.
        snapshotInFlight = true

        try {
            // Snapshot requests are issued on the main thread.
            return withContext(Dispatchers.Main.immediate) {
                SdkHelpers.logInfo("startingThread: ${Thread.currentThread().name}")
                val wall = googleMapInstance ?: run {
                    SdkHelpers.logWarning("Snapshot bail — no googleMap instance")
                    return@withContext null
                }

                val position = wall.d()
                SdkHelpers.logWtf("target: [${position.target}] zoom: [${position.zoom}] tilt: [${position.tilt}] bearing: [${position.bearing}]")

                val deferred = CompletableDeferred<Bitmap?>()

                SdkHelpers.logInfo("requesting snapshot on activeThread: ${Thread.currentThread().name}")
                wall.k(
                    { snapshot ->
                        SdkHelpers.logInfo("snapshot ready for view [${this@GoogleMapView.id}]")
                        deferred.complete(snapshot)
                    },
                    /* bitmap = */ null
                )
                SdkHelpers.logInfo("requested snapshot.  About to await deferred.")
                // Suspends until the snapshot callback completes the deferred; if the callback
                // never runs, the wait ends only when the caller is cancelled.
                val bmp = deferred.await()
                SdkHelpers.logWtf("gotAnAsyncSnapshot: [${bmp?.width}x${bmp?.height}]")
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
     * @return the same bitmap once the snapshot has been requested,
     *         or null if a snapshot cannot be attempted.
     */
    suspend fun awaitSnapshot(bitmap: Bitmap?): Bitmap? {
        analytics.logNamedEvent("map_await_snapshot_with_bitmap")
        SdkHelpers.logWtf(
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
            SdkHelpers.logVerbose("Snapshot skipped — canSnapshot(): [${canSnapshot()}]")
            return null
        }

        snapshotInFlight = true

        try {
            // Snapshot requests are issued on the main thread.
            return withContext(Dispatchers.Main.immediate) {
                SdkHelpers.logInfo("startingThread: ${Thread.currentThread().name}")
                googleMapInstance?.k({
                    SdkHelpers.logVerbose("Snapshot callback -> bitmap=${bitmap.width}x${bitmap.height}")
                }, bitmap)
                // Returned as soon as the request is issued, without waiting for the callback, so
                // its pixels may not be filled yet.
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
        SdkHelpers.logError("Snapshot request aborted — ${exception.message}")
        try {
            SdkHelpers.flushLoggers()
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Determines if the map is in a safe state to execute a snapshot:
     * on the main thread, loaded, with no snapshot in flight and a non-zero size.
     */
    fun canSnapshot(): Boolean {
        SdkHelpers.logInfo()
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
        val configAndStyle = mapState.configAndStyle
        if (configAndStyle != null) {
            // The dark style is chosen from the current resources' theme, so a theme change needs
            // another call to switch styles.
            if (resources.isDarkTheme()) {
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
                SdkHelpers.logInfo("air quality tiles: [${it.airQualityMapType.id}]")
            }
            if (it.showPollenTiles && it.pollenMapType != null) {
                addTileOverlay(
                    PollenTileProvider(it.pollenMapType),
                    it.tileOpacity
                )
                SdkHelpers.logInfo("pollen tiles: [${it.pollenMapType.id}]")
            }
        }
    }

    override fun clear() {
        try {
            // Fields are reset only if this call succeeds; on failure they keep their old values.
            // Tile overlays are left in place here, unlike onDestroy.
            googleMap?.c()
            markerLatLng = null
            markerColor = null
            mapStyle = null
            zoomLevel = null
            visibleBounds = null
        } catch (t: Exception) {
            try {
                SdkHelpers.flushLoggers()
                FirebaseCrashlytics.getInstance().recordException(t)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun asView(): View = this

    override fun setZoom(zoom: Float?, onIdle: IdleListener) {
        // A null zoom falls back to a fixed 13, whereas moveCamera falls back to currentZoom.
        var zoom = zoom ?: 13f
        if (liteMode) {
            // Lite mode uses whole-numbered zoom levels.
            zoom = round(zoom)
        }
        SdkHelpers.logWtf()
        // zoomLevel is also written by moveCamera, so a camera move to this zoom makes this call a
        // no-op.
        if (zoom == zoomLevel) {
            SdkHelpers.logInfo("zoom == zoomLevel ($zoom)")
            return
        } else {
            // Recorded before the map check, so a zoom requested while the map is null is later
            // skipped as already applied.
            zoomLevel = zoom
            val map = googleMap ?: return
            val update: h4.b_2 = try {
                val factory: zza = p4.e.c
                g0_2.i(factory, "CameraUpdateFactory is not initialized")
                val parcel = factory.zza()
                parcel.writeFloat(zoom)
                val reply = factory.zzJ(4, parcel)
                val wrapper = h4.d_2.a(reply.readStrongBinder())
                reply.recycle()
                g0_2.h(wrapper)
                wrapper
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                val delegate: zza = map.a
                val parcel = delegate.zza()
                zzc.zzg(parcel, update)
                delegate.zzc(5, parcel)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    companion object {
        private fun createOptions(liteMode: Boolean): GoogleMapOptions {
            return GoogleMapOptions().apply {
                o = false
                n = liteMode
            }
        }
    }
}
