/*
 * Holds the drawing state shared between the wallpaper engine and its coroutines, and draws frames
 * onto the wallpaper surface. The engine writes scroll offsets and flags here, and drawMapBitmap
 * reads offsetX to shift the centre-cropped map bitmap for parallax. Background work runs in
 * renderScope, which is created on demand and cancelled by the engine on destroy. Canvas locking
 * and map projection switch to the main thread through withContext. The map view is created once,
 * and only after the window dimensions are known; pulse advances a fading ring by one frame per
 * call.
 */
package com.calvevia.melvolor.live

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.calvevia.melvolor.live.feature.live.LiveWallpaperViewModel
import com.calvevia.melvolor.model.ScrollDirection
import com.calvevia.melvolor.model.repository.SettingsRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogs
import mapview.BitmapCache
import mapview.MapViewFactory
import render.CoroutineErrorHandler
import render.MapLazyInitializer
import render.MapViewUpdateCallback
import render.PaintInitializer
import render.SettingsObserver
import util.isLayoutRtl
import live.wallpaper.LiveWallpaperState

class LiveWallpaperRenderer(
    private val context: Context,
    val viewModel: LiveWallpaperViewModel,
    private val analytics: Analytics,
    private val bitmapCache: BitmapCache,
    settingsRepository: SettingsRepository,
    val coroutineScope: CoroutineScope
) {
    var surfaceHolder: SurfaceHolder? = null
    var renderScope: CoroutineScope? = null
    var mapView: GoogleMapView? = null
    /**
     * This is volatile so that a state written on one thread is seen by draws on others; config
     * substitutes a default when it is null.
     */
    @Volatile var mapConfig: LiveWallpaperState? = null

    // Pulse animation state
    var pulseRadius = 0f
    var pulseAlpha = 100
    var pinBitmap: Bitmap? = null

    // Timing / scroll thresholds
    var scrolling = false
    var offsetX = 0f
    var offsetY = 0f
    var lastOffsetX = 0f
    var lastOffsetY = 0f
    val scrollThreshold = 0.004f
    var direction = ScrollDirection.NONE

    @Volatile private var lastUpdateTime = 0L
    private val pulseIntervalMs = 5000L

    private val styleObserver = LiveWallpaperStateObserver(this)

    private val sizeObserver = SettingsObserver(this)

    private val mapLoading = AtomicBoolean(false)
    private val drawing = AtomicBoolean(false)
    private val pulsing = AtomicBoolean(false)
    private val paused = AtomicBoolean(false)
    val skipUpdates = AtomicBoolean(false)

    /**
     * The handler is bound to the main looper, so posted runnables run on the main thread. The
     * engine and pulse both clear all of its pending messages at once.
     */
    val handler = Handler(Looper.getMainLooper())

    val mapBitmapLoader = lazy(MapLazyInitializer(this, 0))
    val pinBitmapLoader = lazy(MapLazyInitializer(this, 1))

    val bitmapPaintLoader = lazy(PaintInitializer(0))

    val pulsePaintLoader = lazy(PaintInitializer(1))

    val fadePaintLoader = lazy(PaintInitializer(2))

    fun createScope() {
        // An existing scope is reused. SupervisorJob keeps one failed child from cancelling its
        // siblings, and failures go to CoroutineErrorHandler.
        renderScope = renderScope ?: CoroutineScope(
            SupervisorJob() + Dispatchers.Default
                    + CoroutineErrorHandler(this)
        )
    }

    fun draw() {
        // This does nothing while renderScope is null, that is, before createScope or after the
        // engine has cancelled and cleared the scope.
        renderScope?.launch(Dispatchers.IO) {
            drawFrame()
        }
    }

    fun drawMapBitmap(canvas: Canvas, bitmap: Bitmap?) {
        // Null, recycled or zero-size bitmaps are skipped, so Bitmap.createBitmap and drawBitmap
        // never receive them.
        if (bitmap == null || bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0) {
            AppLogs.sdk.logWarning()
            return
        }
        val cropped = if (bitmap.width != viewModel.windowWidth || bitmap.height != viewModel.targetHeight) {
            val targetW = viewModel.windowWidth
            val targetH = viewModel.targetHeight

            if (bitmap.width != targetW || bitmap.height != targetH) {
                // The crop is taken around the centre. A 1200x2400 bitmap with a 1080x2340 target
                // starts at (60, 30) and keeps 1080x2340; a smaller bitmap starts at 0 and is
                // clamped to its own size.
                val startX = ((bitmap.width - targetW) / 2).coerceAtLeast(0)
                val startY = ((bitmap.height - targetH) / 2).coerceAtLeast(0)

                Bitmap.createBitmap(
                    bitmap,
                    startX,
                    startY,
                    targetW.coerceAtMost(bitmap.width - startX),
                    targetH.coerceAtMost(bitmap.height - startY)
                )
            } else {
                bitmap
            }
        } else {
            bitmap
        }

        if (config.isParallaxEnabled) {
            // windowWidth / 12 is integer division done before the float multiply: a width of 1080
            // gives 90, and offsetX 0.5 shifts the canvas 45 pixels left.
            canvas.translate(
                -(viewModel.windowWidth / 12 * offsetX),
                0f
            )
        }

        canvas.drawBitmap(cropped, 0f, 0f, bitmapPaintLoader.value)
    }

    val config: LiveWallpaperState
        get() = mapConfig ?: LiveWallpaperState()

    suspend fun getOrCreateMapView(): GoogleMapView? {
        // The cached view is returned as is, so the factory runs at most once per successful
        // creation.
        mapView?.let { return it }
        // This returns null until both dimensions are non-zero, so a caller can try again once the
        // window is sized.
        if (viewModel.windowWidth == 0 || viewModel.targetHeight == 0) return null

        try {
            val (targetWidth, targetHeight) = viewModel.targetDimensions

            // Dimensions are read before logging
            viewModel.windowWidth
            viewModel.targetHeight
            AppLogs.sdk.logWtf()
            val mapState = viewModel.getMapStateOrDefault()
            viewModel.getMapStateOrDefault().configAndStyle?.liveConfig
            mapView = MapViewFactory.create(
                context = context,
                width = targetWidth,
                height = targetHeight,
                mapState = mapState,
                adHocRendering = true,
                onReady = MapViewReadyCallback(this),
                onMapUpdateCallback = MapViewUpdateCallback(this, 0),
                errorCallback = null
            )
            mapView?.alpha = 0f
        } catch (e: Exception) {
            // Failures are logged, not rethrown, and the method then returns whatever mapView
            // holds.
            analytics.logException(e)
        }
        return mapView
    }

    suspend fun pulse(location: LatLng?) {
        AppLogs.sdk.logInfo()
        if (!config.shouldShowLocation || location == null) return

        // If no canvas can be locked, nothing is drawn and the try block is never entered, so
        // there is nothing to unlock.
        val canvasNullable = lockCanvas() ?: return
        try {
            pulsing.set(true)
            val canvas: Canvas = canvasNullable

            canvas.drawColor(android.graphics.Color.BLACK)
            drawMapBitmap(canvas, pinBitmap)

            // Each call advances the ring by one frame. Starting from 100, alpha reaches 0 after
            // 25 calls, when the radius is 50, and the paint alpha is clamped so it never goes
            // negative.
            pulseRadius += 2f
            pulseAlpha -= 4
            pulsePaintLoader.value.alpha = pulseAlpha.coerceAtLeast(0)
            // The projection is read on the main thread, and a null map view or projection skips
            // the ring.
            val screenPoint = withContext(Dispatchers.Main) { mapView?.projection?.toScreenLocation(location) }
            screenPoint?.let {
                val height = config.markerBitmap?.width ?: 0
                val left = it.x - pulseRadius
                // The ring's box is centred horizontally on the point and raised by half the
                // marker bitmap's width, which is stored as height. Each side of the box is 2 *
                // pulseRadius.
                val top = it.y - height / 2 - pulseRadius
                val right = it.x + pulseRadius
                val bottom = it.y - height / 2 + pulseRadius

                pinBitmapLoader.value?.let { bmp ->
                    canvas.drawBitmap(bmp, null, RectF(left, top, right, bottom), pulsePaintLoader.value)
                }
            }

            withContext(Dispatchers.IO) { drawLocationDot(location, canvas) }

            if (pulseAlpha <= 0) {
                pulseRadius = 0f
                pulseAlpha = 100
                pulsing.set(false)
                // Once the ring has fully faded, every pending message on the shared handler is
                // cleared, including any queued draws.
                handler.removeCallbacksAndMessages(null)
            }
        } catch (e: Exception) {
            analytics.logException(e)
        } finally {
            // NonCancellable lets the canvas be released even when the coroutine is cancelled
            // mid-frame.
            withContext(NonCancellable) { unlockCanvas(canvasNullable) }
        }
    }

    suspend fun refreshMapStyle() {
        withContext(Dispatchers.Main) {
            refreshMapStyleTask()
        }
    }

    fun requestMapSnapshot() {
        // Like draw, this does nothing when renderScope is null.
        renderScope?.launch(Dispatchers.Main) { requestMapSnapshotTask() }
    }

    private suspend fun lockCanvas(): Canvas? {
        // Acquiring and releasing the canvas both run on the main thread.
        return withContext(Dispatchers.Main) {
            acquireCanvas()
        }
    }

    private suspend fun unlockCanvas(canvas: Canvas) {
        withContext(Dispatchers.Main) {
            releaseCanvas(canvas)
        }
    }
}
