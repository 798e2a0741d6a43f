package com.calvevia.melvolor.feature.live

import android.app.WallpaperColors
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import cache.CacheCleaner
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.database.entity.LiveConfigEntity
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import handlers.ServiceContextElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.wallpaper.LiveWallpaperState
import logging.AppServices
import org.koin.android.ext.android.inject
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/** The engine's name for the helper functions beside this file. */
typealias MapEngine = LiveWallpaperService.MapEngine

class LiveWallpaperService : WallpaperService() {

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the whole scope is
     * cancelled in onDestroy.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + ServiceContextElement(this))

    val viewModel: LiveWallpaperViewModel by inject()
    val analytics: Analytics by inject()
    val cache: CacheCleaner by inject()
    private val liveConfigRepository: LiveConfigRepository by inject()

    companion object {
        // 0 means no pending config; a non-zero id is applied each time an engine is created.
        var pendingLiveConfigId: Long = 0L
        @JvmField
        var showingInLiveWallpaperService: Boolean = false
        var cachedIndex: Int = -1
        // The running service, for the widget; null while no wallpaper service runs.
        var instance: LiveWallpaperService? = null
    }

    /**
     * Soft reference, so the engine can be reclaimed under memory pressure; callers must
     * null-check get().
     */
    var engineRef: SoftReference<MapEngine> = SoftReference(null)
    @Volatile
    var lastActiveTime: Long = 0L

    private val idleTimeoutMs = 5000L // start idle cleanup if no activity for 5s


    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    /** The place the engine shows: the random place in random mode, else the user's location. */
    fun currentLocation(): Location? = viewModel.state.run {
        if (isRandomLocation()) mapState?.location else userLatLng?.let { Location(lat = it.latitude, lng = it.longitude) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged()
    }

    override fun onCreateEngine(): Engine {
        AppServices.debug()
        // Apply the pending config before the new engine is built.
        if(pendingLiveConfigId != 0L) {
            viewModel.setLiveConfig(pendingLiveConfigId)
        }
        engineRef = SoftReference(MapEngine(this))
        return engineRef.get() !!
    }

    override fun onDestroy() {
        super.onDestroy()
        AppServices.debug()
        viewModel.onDestroy()
        engineRef.clear()
        scope.cancel()
        instance = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        analytics.logNamedEvent("live_wallpaper_low_memory")
        engineRef.get()?.handleTrimMemory()
        val now = System.currentTimeMillis()
        val idleFor = now - lastActiveTime
        val engine = engineRef.get()
        // Trim only when an engine exists, reports not visible, and has been idle over 5000 ms.
        // With lastActiveTime still 0, idleFor equals the current time and always passes.
        if (engine?.visibleRef?.get() == false && idleFor > idleTimeoutMs) {
            AppServices.debug()
            cache.trimMapCache()
        } else {
            AppServices.debug()
        }
    }

    /**
     * The level is not inspected; every trim callback follows the same rule as onLowMemory.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        analytics.logNamedEvent("live_wallpaper_trim_memory")
        engineRef.get()?.handleTrimMemory()
        val now = System.currentTimeMillis()
        val idleFor = now - lastActiveTime
        val engine = engineRef.get()
        if (engine?.visibleRef?.get() == false && idleFor > idleTimeoutMs) {
            AppServices.debug()
            cache.trimMapCache()
        } else {
            AppServices.debug()
        }
    }

    /**
     * The wallpaper's engine: keeps a hidden map view at the wallpaper's size, snapshots it in the
     * chosen style and draws the snapshot centre-cropped onto the surface, with the location dot,
     * its pulse ring and parallax; the snapshot's colours are the wallpaper colours. The steps are
     * the functions beside this file.
     */
    inner class MapEngine(val service: LiveWallpaperService) : Engine() {

        var mapView: GoogleMapView? = null
        @Volatile
        var snapshot: Bitmap? = null
        var locationDotBitmap: Bitmap? = null
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        private val pulsePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 6f
            color = Color.WHITE
        }

        val isDrawing = AtomicBoolean(false)
        val isSnapshotting = AtomicBoolean(false)
        val running = AtomicBoolean(false)
        val isRefreshing = AtomicBoolean(false)
        val isObserving = AtomicBoolean(false)
        val visibleRef = AtomicBoolean(false)
        var isAttached = false

        val handler = Handler(Looper.getMainLooper())
        val drawRunnable = lazy { Runnable { render() } }

        // Pulse ring: frames left of the current ring and its growth, 0 to 1.
        @Volatile
        var zoomSteps = 0
        var scale = 0f
        private val pulseFrames = 25

        // Parallax: the launcher's horizontal offset, and whether a new one waits to be drawn.
        var offsetX = 0f
        @Volatile
        var scrollActive = false

        private var cameraTarget: LatLng? = null
        private var snapshotRequestedFor: Long? = null
        private var notifiedColors: WallpaperColors? = null

        val state: LiveWallpaperState
            get() = service.viewModel.state

        /** What one frame of drawFrame reads from the view model's state. */
        inner class Ticker(private val current: LiveWallpaperState) {
            val mapState get() = current.mapState
            val location: LatLng? get() = current.userLatLng
            // A resize makes the old snapshot wrong for the new size; it is drawn plain.
            fun needsFullRedraw() = current.refreshMapSize
            fun hasLocation() = current.showLocationDot
            fun isCameraMoving() = cameraTarget != location
            fun isZooming() = current.pulse
            fun isScrolling() = current.isParallaxEnabled
        }

        fun ticker() = Ticker(state)

        /** Live configs changed: the view model reloads the active one; the dot takes its colour again. */
        val stateObserver = Observer<List<LiveConfigEntity>> {
            locationDotBitmap = null
            if (visibleRef.get()) service.scope.launch {
                if (isPreview) service.viewModel.getLiveConfigPreview(service.applicationContext)
                else service.viewModel.getLiveConfig(service.applicationContext)
            }
        }

        /** Applies each new wallpaper state to the map and the surface. */
        val viewStateObserver = Observer<LiveWallpaperState> { current ->
            if (mapView == null) return@Observer
            try {
                service.scope.launch(Dispatchers.Main) { goTo(this@MapEngine, cameraTargetOf(current)) }
                // A resize comes first; style and snapshot wait for a later state.
                val newRequest = current.mapState?.requireSnapshot != snapshotRequestedFor
                when {
                    current.refreshMapSize -> service.scope.launch(Dispatchers.Main) { refreshMapSize(service) }
                    current.isSnapshotReady && newRequest && current.refreshMapStyle -> {
                        snapshotRequestedFor = current.mapState?.requireSnapshot
                        service.scope.launch(Dispatchers.Main) {
                            refreshMapStyle(service)
                            updateStyleAndSnapshot(this@MapEngine, service)
                        }
                    }
                    current.isSnapshotReady && newRequest -> {
                        snapshotRequestedFor = current.mapState?.requireSnapshot
                        service.scope.launch { observeViewState(this@MapEngine) }
                    }
                    current.refreshMapStyle -> service.scope.launch(Dispatchers.Main) { refreshMapStyle(service) }
                }
                if (current.shouldRestartDrawLoopRequired) {
                    handler.removeCallbacksAndMessages(null)
                    // A new ring starts only when none is running.
                    synchronized(this@MapEngine) { if (current.pulse && zoomSteps == 0) zoomSteps = pulseFrames }
                    render()
                }
                if (current.wallpaperColors != null && current.wallpaperColors != notifiedColors) {
                    notifiedColors = current.wallpaperColors
                    notifyColorsChanged()
                }
            } catch (e: Exception) {
                service.analytics.logException(e)
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            setOffsetNotificationsEnabled(true)
            setTouchEventsEnabled(false)
            service.viewModel.onCreateLiveWallpaper(isPreview)
            service.scope.launch(Dispatchers.Main) { onCreateEngine(this@MapEngine, service) }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            isAttached = true
        }

        override fun onSurfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            service.viewModel.onSurfaceChanged(visibleRef.get())
            // A new size (rotation) rebuilds the map view at the new bitmap size.
            val map = mapView
            if (map != null && service.viewModel.computeBitmapSize() != (map.width to map.height)) {
                service.scope.launch(Dispatchers.Main) { waitAndRefreshMapView(this@MapEngine, service) }
            }
            invalidate()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            isAttached = false
            handler.removeCallbacksAndMessages(null)
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            visibleRef.set(visible)
            lastActiveTime = System.currentTimeMillis()
            // The view model draws and snapshots only while it knows the wallpaper is shown.
            service.viewModel.onSurfaceChanged(visible)
            service.scope.launch(Dispatchers.Main) {
                if (visible) getOrCreateMapView()
                onVisibilityChanged(this@MapEngine, service)
            }
        }

        override fun onOffsetsChanged(
            xOffset: Float, yOffset: Float,
            xOffsetStep: Float, yOffsetStep: Float,
            xPixelOffset: Int, yPixelOffset: Int
        ) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset)
            // A move counts only above 0.004 of the launcher's width.
            val moved = abs(xOffset - offsetX) > 0.004f
            offsetX = xOffset
            if (moved && state.isParallaxEnabled) {
                scrollActive = true
                invalidate()
            }
        }

        override fun onComputeColors(): WallpaperColors? = state.wallpaperColors

        override fun onDestroy() {
            super.onDestroy()
            handler.removeCallbacksAndMessages(null)
            service.scope.launch(Dispatchers.Main + NonCancellable) {
                onDestroyEngine(this@MapEngine, service)
                teardown()
            }
        }

        /** The user's location, or in random mode the random place. */
        private fun cameraTargetOf(current: LiveWallpaperState): LatLng? =
            if (current.isRandomLocation()) current.mapState?.location?.latLng else current.userLatLng

        /**
         * Builds the hidden map view at the bitmap size; once loaded it takes the style, moves to
         * the location and snapshots there.
         */
        suspend fun getOrCreateMapView(): GoogleMapView? = withContext(Dispatchers.Main) {
            mapView ?: try {
                val (width, height) = service.viewModel.computeBitmapSize()
                GoogleMapView(
                    service, width, height, state.mapState, true,
                    {
                        service.scope.launch(Dispatchers.Main) {
                            refreshMapStyle(service)
                            updateCamera(cameraTargetOf(state))
                        }
                    },
                    { }, { }
                ).also { mapView = it }
            } catch (e: Exception) {
                // mapView stays null, so the next call tries again.
                service.analytics.logException(e)
                null
            }
        }

        suspend fun ensureInitialized() {
            getOrCreateMapView()
            if (locationDotBitmap == null) {
                locationDotBitmap = state.mapState?.configAndStyle?.liveConfig?.getLocationDot(service)?.toBitmap()
            }
        }

        suspend fun refreshMapView() {
            if (!isRefreshing.compareAndSet(false, true)) return
            try {
                release()
                getOrCreateMapView()
            } finally {
                isRefreshing.set(false)
            }
        }

        suspend fun release() {
            withContext(Dispatchers.Main) {
                mapView?.onDestroy()
                mapView = null
                cameraTarget = null
            }
        }

        suspend fun teardown() = Teardown(this).run()

        /** Snapshots the map on the main thread, as the map requires, then draws it. */
        suspend fun captureSnapshot() {
            withContext(Dispatchers.Main) { MapSnapshotRequest(this@MapEngine, service).run() }
            render()
        }

        /** Moves the camera to the location and snapshots the map there. */
        suspend fun updateCamera(location: LatLng?) {
            withContext(Dispatchers.Main) { goTo(this@MapEngine, location) }
            cameraTarget = location
            service.scope.launch { updateStyleAndSnapshot(this@MapEngine, service) }
        }

        fun render() {
            service.scope.launch { drawFrame() }
        }

        fun invalidate() {
            handler.removeCallbacks(drawRunnable.value)
            handler.post(drawRunnable.value)
        }

        suspend fun awaitCanvas(): Canvas? = withContext(Dispatchers.Main) { lockCanvas(this@MapEngine) }

        suspend fun releaseCanvas(canvas: Canvas) {
            withContext(Dispatchers.Main) { surfaceHolder.unlockCanvasAndPost(canvas) }
        }

        /**
         * Draws the snapshot centre-cropped to the window size, shifted by the launcher offset when
         * parallax is on, with the location dot and one frame of its pulse ring.
         */
        suspend fun drawSnapshot(canvas: Canvas, bitmap: Bitmap?) {
            if (bitmap == null || bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) return
            val targetW = service.viewModel.getWindowWidth()
            val targetH = service.viewModel.targetHeight
            // A 1200x2400 bitmap for a 1080x2340 target starts at (60, 30).
            val startX = ((bitmap.width - targetW) / 2).coerceAtLeast(0)
            val startY = ((bitmap.height - targetH) / 2).coerceAtLeast(0)
            val cropped = if (bitmap.width == targetW && bitmap.height == targetH) bitmap else Bitmap.createBitmap(
                bitmap, startX, startY, targetW.coerceAtMost(bitmap.width - startX), targetH.coerceAtMost(bitmap.height - startY)
            )
            canvas.drawColor(Color.BLACK)
            canvas.save()
            // The shift is windowWidth / 12 times the offset: 1188 wide at offset 0.5 gives 49 px.
            if (state.isParallaxEnabled) canvas.translate(-(targetW / 12f * offsetX), 0f)
            scrollActive = false
            canvas.drawBitmap(cropped, 0f, 0f, paint)
            val location = ticker().location
            if (ticker().hasLocation() && location != null) drawLocationDotToCanvas(this, location, canvas)
            if (zoomSteps > 0 && state.pulse && location != null) {
                val point = withContext(Dispatchers.Main) { ToScreenLocation(this@MapEngine, location, service).run() }
                if (point != null) {
                    // Each frame grows the ring and fades it, up to 25 frames.
                    scale = 1f - zoomSteps.toFloat() / pulseFrames
                    pulsePaint.alpha = (255 * (1f - scale)).toInt()
                    // Centred on the dot, which stands on the point.
                    val centreY = point.y - startY - (locationDotBitmap?.height ?: 0) / 2f
                    canvas.drawCircle((point.x - startX).toFloat(), centreY, 20f + 60f * scale, pulsePaint)
                }
                synchronized(this@MapEngine) { if (zoomSteps > 0) zoomSteps-- }
            }
            canvas.restore()
        }

        /** Under memory pressure a hidden engine drops its snapshot; it is taken again when shown. */
        fun handleTrimMemory() {
            if (!visibleRef.get()) snapshot = null
        }
    }
}
