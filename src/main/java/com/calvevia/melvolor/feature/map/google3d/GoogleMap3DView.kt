/*
 * Hosts a Google Maps 3D Map3DView inside a FrameLayout and exposes it through the Clearable
 * interface. Construction creates the child view, sizes it when a positive size is given, and
 * posts initializeMap to the main thread. initializeMap starts the view, arms a 20-second timeout
 * and requests the map. onMap3DViewReady then stores the GoogleMap3D, sets the initial camera,
 * fires onMapLoadComplete once and sets loaded. Later camera requests (panToLatLng, setBounds,
 * setZoom) all go through moveCamera, which turns a zoom into a camera range in meters kept in
 * scale. The host forwards lifecycle calls, and onDestroy cancels pending handler work and
 * releases the map; styles, MapState and snapshots have no effect.
 */
package com.calvevia.melvolor.feature.map.google3d

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps3d.GoogleMap3D
import com.google.android.gms.maps3d.Map3DView
import com.google.android.gms.maps3d.OnMap3DViewReadyCallback
import com.google.android.gms.maps3d.model.camera
import com.google.android.gms.maps3d.model.latLngAltitude
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.R
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.dream.MelvolorDreamService
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.MapState
import app.map.Clearable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import kotlin.math.cos
import kotlin.math.log2
import kotlin.math.pow

/**
 * A FrameLayout wrapper around the Google Map 3D [Map3DView].
 */
class GoogleMap3DView(
    serviceContext: MelvolorDreamService,
    private val initialWidth: Int,
    private val initialHeight: Int,
    tiltInput: Float,
    headingInput: Float,
    rangeInput: Float
) : FrameLayout(serviceContext), Clearable, OnMap3DViewReadyCallback, KoinComponent {

    /**
     * Set only by onMap3DViewReady and nulled by onDestroy; while null, moveCamera does nothing
     * and never calls its onFinished.
     */
    private var googleMap3D: GoogleMap3D? = null
    /**
     * Guards awaitSnapshot against re-entry; it is set and then reset in a finally block.
     */
    private var snapshotting = false
    /**
     * Last camera target, set by moveCamera (only when the map exists) or by setLocationDot.
     * setZoom needs it to move the camera.
     */
    private var center: LatLng? = null
    /**
     * Holds the index passed to setLocationDot and is read only there, to skip a repeat call with
     * the same spot.
     */
    private var zoomLevel: Int? = null
    /**
     * Camera range in meters derived from the last zoom, which is 100 times the per-pixel figure.
     * moveCamera prefers it over range when called without a zoom.
     */
    private var scale: Float? = null
    /**
     * Read by the timeout and by awaitSnapshot. Set by onMap3DViewReady or setLoaded, and never
     * reset by onDestroy.
     */
    private var loaded: Boolean = false

    var onMapLoadComplete: Clearable.() -> Unit = { /* no-op */ }
    var onSnapshot: (Bitmap) -> Unit = { /* no-op */ }
    val onZoomChanged: (Float) -> Unit = { /* no-op */ }

    /**
     * Invoked when map initialization throws or does not finish in time.
     */
    var onError: (Exception) -> Unit = { /* no-op */ }

    val analytics: Analytics by inject()
    /**
     * Constructor inputs are clamped once, so a tilt of 120 becomes 90 and a range of 5 becomes
     * 10.
     */
    private val tilt: Float = tiltInput.coerceIn(0F, 90F)
    private val heading: Float = headingInput.coerceIn(0F, 360F)
    private val range: Float = rangeInput.coerceIn(10F, 63000000F)

    /**
     * Bound to the main looper, so every posted step below runs on the main thread whatever thread
     * constructs the view.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    val locationDotDrawable: Drawable by lazy {
        // The !! turns a null drawable into a NullPointerException on first access, not at
        // construction.
        ContextCompat.getDrawable(serviceContext, R.drawable.location_dot)!!
    }

    private var mapView: Map3DView? = null

    init {
        id = View.generateViewId()

        // Read the manifest API keys so the breadcrumbs below show whether they reach the runtime.
        val maps3dApiKeyPrefix = try {
            val ai = serviceContext.packageManager.getApplicationInfo(
                serviceContext.packageName,
                PackageManager.GET_META_DATA
            )
            // Each lookup yields the key itself, "NOT FOUND" when the meta-data entry is absent,
            // or "ERROR: " plus the exception message.
            ai.metaData?.getString("com.google.android.geo.maps3d.API_KEY") ?: "NOT FOUND"
        } catch (e: Exception) {
            "ERROR: ${e.message}"
        }
        val mapsSdkApiKeyPrefix = try {
            val ai = serviceContext.packageManager.getApplicationInfo(
                serviceContext.packageName,
                PackageManager.GET_META_DATA
            )
            ai.metaData?.getString("com.google.android.geo.API_KEY") ?: "NOT FOUND"
        } catch (e: Exception) {
            "ERROR: ${e.message}"
        }

        // Environment breadcrumbs for diagnosing init failures. Key values are only
        // logged when they are missing or failed to load.
        Timber.wtf("GoogleMap3DView: constructing")
        Timber.wtf("GoogleMap3DView: --- environment ---")
        Timber.wtf("GoogleMap3DView: device = ${Build.MANUFACTURER} ${Build.MODEL}")
        Timber.wtf("GoogleMap3DView: android = ${Build.VERSION.RELEASE}")
        Timber.wtf("GoogleMap3DView: package = ${serviceContext.packageName}")
        Timber.wtf("GoogleMap3DView: --- threading ---")
        Timber.wtf("GoogleMap3DView: constructor runs before Map3DView is created")
        Timber.wtf("GoogleMap3DView: thread = ${Thread.currentThread().name}")
        Timber.wtf("GoogleMap3DView: --- api keys ---")
        // A key that was found is logged only as "present". The fallback text is cut to 20
        // characters, and that count includes the "ERROR: " prefix.
        Timber.wtf(
            "GoogleMap3DView: API_KEY (maps sdk) = ${
                if (mapsSdkApiKeyPrefix == "NOT FOUND" || mapsSdkApiKeyPrefix.startsWith("ERROR: ")) mapsSdkApiKeyPrefix.take(20) else "present"
            }"
        )
        Timber.wtf(
            "GoogleMap3DView: API_KEY (maps-3d sdk) = ${
                if (maps3dApiKeyPrefix == "NOT FOUND" || maps3dApiKeyPrefix.startsWith("ERROR: ")) maps3dApiKeyPrefix.take(20) else "present"
            }"
        )
        Timber.wtf("GoogleMap3DView: --- end environment ---")

        // Map3DView construction can throw; report the failure instead of crashing.
        try {
            Timber.i("GoogleMap3DView: step 1 — creating Map3DView")
            // MATCH_PARENT makes the child fill this container, which is what lets layoutToSize
            // size the container alone.
            mapView = Map3DView(serviceContext).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            Timber.i("GoogleMap3DView: step 2 — Map3DView created successfully")

            Timber.i("GoogleMap3DView: step 3 — adding Map3DView to FrameLayout")
            mapView?.let { addView(it) }
            Timber.i("GoogleMap3DView: step 4 — Map3DView added to FrameLayout")

            // With a zero or negative width or height, the same check in onMap3DViewReady also
            // skips layoutToSize, so it is never called for that size.
            if (initialWidth > 0 && initialHeight > 0) {
                Timber.i("GoogleMap3DView: step 5 — initial size valid ${initialWidth}x${initialHeight}, calling layoutToSize")
                layoutToSize(width = initialWidth, height = initialHeight)
                Timber.i("GoogleMap3DView: step 6 — layoutToSize complete")
            } else {
                Timber.w("GoogleMap3DView: initial size undefined (${initialWidth}x${initialHeight}), deferring layoutToSize")
            }

            // Map initialization runs on the main thread once the view is set up.
            Timber.i("GoogleMap3DView: step 7 — posting map initialization")
            // Posting rather than calling directly lets the caller assign onError and
            // onMapLoadComplete right after the constructor, before initialization can invoke
            // them.
            mainHandler.post { initializeMap() }
            Timber.i("GoogleMap3DView: step 8 — map initialization posted")
        } catch (e: Exception) {
            // Log full stack trace to help debug the specific failure point
            Timber.e(e, "GoogleMap3DView: Exception during Map3DView init")
            Timber.e("  Exception type: ${e::class.java.simpleName}")
            Timber.e("  Message: ${e.message}")
            Timber.e("  Stack trace:")
            e.printStackTrace()
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }

            // Forward the failure on the main thread so the caller can leave its loading state.
            mainHandler.post {
                Timber.e("Forwarding initialization exception to UI: ${e.message}")
                onError.invoke(e)
            }
        }
    }

    /**
     * Starts the Map3DView, arms the initialization timeout and requests the map.
     */
    private fun initializeMap() {
        try {
            Timber.i("GoogleMap3DView: initializeMap — initializing Map3DView")
            // This starts the view once. The public onCreate override calls mapView.onCreate(null)
            // again.
            mapView?.onCreate(null)
            Timber.i("GoogleMap3DView: initializeMap — Map3DView initialized")
            Timber.i("GoogleMap3DView: initializeMap — scheduling initialization timeout (20s)")
            Timber.i("GoogleMap3DView: initializeMap — requesting map")
            Timber.i("GoogleMap3DView: initializeMap — callback = $this")

            // If the map is not ready within 20 seconds, report a timeout through onError.
            mainHandler.postDelayed({
                // The timeout is cancelled only by onDestroy; otherwise it only checks loaded when
                // it fires. Either onMapReady or setLoaded(true) must have set loaded by then.
                if (!loaded) {
                    // The timeout runs 20 seconds after initializeMap. It is removed only by
                    // removeCallbacksAndMessages in onDestroy, which also drops any onError posts
                    // still pending.
                    val timeoutException = IllegalStateException(
                        "Google Map 3D initialization timeout: onMapReady() callback never fired within 20 seconds"
                    )
                    Timber.e("GoogleMap3DView: Initialization timeout after 20 seconds")

                    Timber.e("GoogleMap3DView: About to invoke onError callback for init timeout")
                    // runCatching keeps an exception thrown by the caller's handler from escaping
                    // the posted Runnable on the main thread.
                    runCatching {
                        onError.invoke(timeoutException)
                        Timber.i("GoogleMap3DView: onError callback invoked successfully")
                    }.onFailure { errorThrown ->
                        Timber.e(errorThrown, "GoogleMap3DView: CRITICAL — onError callback threw exception")
                    }
                } else {
                    Timber.i("GoogleMap3DView: Initialization succeeded before timeout (map already loaded)")
                }
            }, 20000L)

            // Passing this makes onMap3DViewReady the callback. Any exception thrown here or by
            // onCreate lands in the catch below, and the timeout stays armed.
            mapView?.getMap3DViewAsync(this)
            Timber.i("GoogleMap3DView: initializeMap — map requested")
        } catch (e: Exception) {
            Timber.e(e, "GoogleMap3DView: Exception during map initialization")
            Timber.e("  Exception type: ${e::class.java.simpleName}")
            Timber.e("  Message: ${e.message}")
            e.printStackTrace()
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }

            // The failure is posted rather than invoked inline, matching the constructor's path,
            // so onError always runs from a later main-loop message.
            mainHandler.post {
                Timber.e("Forwarding initialization exception to UI: ${e.message}")
                onError.invoke(e)
            }
        }
    }

    override fun onMap3DViewReady(googleMap3D: GoogleMap3D) {
        analytics.logNamedEvent(name = "map3d_ready")
        Timber.wtf("GoogleMap3DView.onMapReady: enter")
        Timber.wtf("GoogleMap3DView.onMapReady: ready callback received")
        Timber.wtf("GoogleMap3DView.onMapReady: storing map instance")
        Timber.wtf("GoogleMap3DView.onMapReady: thread=${Thread.currentThread().name}")
        Timber.wtf("GoogleMap3DView.onMapReady: setting initial camera")
        Timber.wtf("GoogleMap3DView.onMapReady: continuing setup")
        // Stored before the camera is set, so later moveCamera calls can use the map even if that
        // first setCamera throws.
        this.googleMap3D = googleMap3D

        // Set camera with proper tilt and heading based on user settings
        try {
            Timber.i("Setting camera: tilt=$tilt°, heading=$heading°, range=$range m")
            // The initial camera is centered on latitude 0, longitude 0 at altitude 0. It uses the
            // clamped constructor tilt, heading and range until a moveCamera call arrives.
            val position = LatLng(0.0, 0.0)
            googleMap3D.setCamera(camera {
                center = latLngAltitude {
                    latitude = position.latitude
                    longitude = position.longitude
                    altitude = 0.0
                }
                tilt = this@GoogleMap3DView.tilt.toDouble()
                heading = this@GoogleMap3DView.heading.toDouble()
                range = this@GoogleMap3DView.range.toDouble()
            })
            Timber.i("Camera set")
        } catch (e: Exception) {
            Timber.e(e, "GoogleMap3DView: unable to set camera position")
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }

        // Re-apply the initial size now that the map is ready.
        if (initialWidth > 0 && initialHeight > 0) {
            Timber.i("onMapReady: applying layout dimensions ${initialWidth}x${initialHeight}")
            // This repeats the constructor's measure and layout with the same size once the map
            // exists.
            layoutToSize(width = initialWidth, height = initialHeight)
            Timber.i("onMapReady: layout dimensions applied")
        }

        Timber.i("Google Map 3D initialization complete, signaling service")
        analytics.logNamedEvent(name = "map3d_loaded")
        Timber.wtf("GoogleMap3DView.onMapReady: about to invoke onMapLoadComplete")

        // The callback runs with this view as its Clearable receiver. loaded is set only after it
        // returns.
        onMapLoadComplete(this@GoogleMap3DView)
        // Clear the callback so a repeated onMapReady does not fire it a second time.
        onMapLoadComplete = {}
        loaded = true
        Timber.i("Google Map 3D is fully ready and operational!")
    }

    /**
     * Pans keep the current zoom by passing null, so moveCamera reuses scale or falls back to
     * range.
     */
    override fun panToLatLng(latLng: LatLng, callback: () -> Unit) {
        moveCamera(latLng, null, callback)
    }

    override fun setMapState(mapState: MapState?, forceUpdate: Boolean) {
        // The 3D map does not apply MapState; camera updates go through moveCamera().
        Timber.wtf("setMapState called with $mapState")
    }

    fun setMapStyle(mapStyle: MapStyle?, forceUpdate: Boolean) {
        // Map styles are not applied to the 3D map.
        Timber.wtf("setMapStyle called with ${mapStyle?.baseStyleName}")
    }

    /**
     * Resets the stored camera state without touching the map. After it, a moveCamera call without
     * a zoom uses range again, and setZoom no longer moves the camera until a new center is set.
     */
    override fun clear() {
        try {
            center = null
            zoomLevel = null
            scale = null
        } catch (e: Exception) {
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun asView(): View = this

    override fun setZoom(zoom: Float?, callback: () -> Unit) {
        // A null zoom defaults to 13, and the value is not clamped here. Zoom 13 gives
        // 156543.03392 / 8192 ≈ 19.109, so scale ≈ 1910.9 m. cos(0.0) is 1.
        val zoomInput = zoom ?: 13f
        val scaleMeters = (156543.03392 * cos(0.0) / 2.0.pow(zoomInput.toDouble())).toFloat()
        scale = scaleMeters * 100
        Timber.wtf("Set zoom $zoom, scale = $scale")
        // Without a known center, only scale is stored (the next moveCamera without a zoom uses
        // it), and the call completes at once.
        center?.let { moveCamera(it, zoom, callback) } ?: callback()
    }

    /**
     * Only the bounds' center is used, and the current range is kept, so the whole box is not
     * necessarily in view.
     */
    override fun setBounds(bounds: LatLngBounds, callback: () -> Unit) {
        moveCamera(bounds.center, null, callback)
    }

    override fun moveCamera(
        latLng: LatLng?,
        zoom: Float?,
        onFinished: () -> Unit
    ) {
        // A null target returns at once without calling onFinished.
        latLng ?: return
        val coercedTilt = tilt.coerceIn(0f, 90f)
        val coercedHeading = heading.coerceIn(0f, 360f)
        val coercedRange = when (val z = zoom) {
            // A null zoom reuses the last derived scale, or the constructor range if there is
            // none, clamped to 10..63,000,000 m.
            null -> (scale ?: range).coerceIn(10f, 63000000f)
            else -> {
                // Zoom is clamped to 1..20. Zoom 20 gives 0.1493 × 100 ≈ 14.9 m and zoom 1 gives ≈
                // 7,827,152 m, both inside the range bounds. scale is updated even when the map is
                // not ready yet.
                val zoomInput = z.coerceIn(1f, 20f)
                val scaleMeters = (156543.03392 * cos(0.0) / 2.0.pow(zoomInput.toDouble())).toFloat()
                scale = scaleMeters * 100
                scale ?: range
            }
        }

        Timber.wtf("MoveCamera: ${latLng.toString()}")

        // center is updated only when the map exists. If setCamera throws, the error is reported
        // and onFinished is not called.
        googleMap3D?.also { map ->
            center = latLng
            try {
                map.setCamera(camera {
                    center = latLngAltitude {
                        latitude = latLng.latitude
                        longitude = latLng.longitude
                        altitude = 0.0
                    }
                    tilt = coercedTilt.toDouble()
                    heading = coercedHeading.toDouble()
                    range = coercedRange.toDouble()
                })
                // The camera change is applied immediately, so the callback fires right away.
                onFinished()
            } catch (e: Exception) {
                Timber.e(e, "Unable to move google 3d map camera to $latLng")
                try {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    override fun setLocationDot(index: Int, latLng: LatLng) {
        Timber.i("setLocation with latlng: $latLng")
        // Both the position and the index must match to skip. Otherwise they are only stored, and
        // the camera does not move here.
        if (latLng == center && index == zoomLevel) {
            Timber.i("Same location given map is already zoomed to this spot")
            return
        } else {
            center = latLng
            zoomLevel = index
        }
    }

    /**
     * Inverts setZoom, since 1.5654303392E7 is 156543.03392 × 100. A scale of 1910.9 gives
     * log2(8192) = 13, and the 10 m floor caps the result near 20.58.
     */
    val currentZoom: Float
        get() = log2(1.5654303391999999E7 / (scale ?: range).coerceAtLeast(10F)).toFloat()

    /**
     * Returns null on every path. The gate requires the main thread, loaded set, no snapshot
     * already running, and a positive initial size.
     */
    override suspend fun awaitSnapshot(): Bitmap? {
        analytics.logNamedEvent(name = "map3d_snapshot")
        Timber.wtf("GoogleMap3DView.takeSnapshot requested")
        Timber.i("takeSnapshot: gating — loaded=$loaded, snapshotting=$snapshotting, size=${initialWidth}x$initialHeight")
        val sized = initialWidth > 0 && initialHeight > 0
        if (Looper.getMainLooper() == Looper.myLooper() && loaded && !snapshotting && sized) {
            snapshotting = true
            try {
                // No capture is performed for the 3D map.
                Timber.w("GoogleMap3DView.takeSnapshot: snapshot capture is not available for the 3D map")
                return null
            } catch (e: Exception) {
                Timber.e(e, "GoogleMap3DView: takeSnapshot failed")
                try {
                    Timber.e(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ignored: Exception) {
                }
            } finally {
                snapshotting = false
            }
            return null
        }
        Timber.w("GoogleMap3DView.takeSnapshot skipped — conditions not met")
        return null
    }

    /**
     * Lays the container out at the origin with exact measure specs, so it has a real size even
     * when not attached to a window.
     */
    private fun layoutToSize(width: Int, height: Int) {
        Timber.wtf("GoogleMap3DView.layoutToSize: ${width}x$height")
        // Measure and layout the FrameLayout container directly, not mapView.
        // Map3DView will fill its parent due to match_parent above.
        measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        layout(0, 0, width, height)
        Timber.wtf("GoogleMap3DView.layoutToSize complete")
    }

    /**
     * Exposes the ready map, or null before onMap3DViewReady or after onDestroy.
     */
    val googleMap3DInstance: GoogleMap3D?
        get() = googleMap3D

    val googleMapInstance: GoogleMap?
        get() {
            Timber.w("googleMapInstance requested on the 3D map view")
            return null
        }

    /**
     * Like onStart, onResume, onPause and onStop below, this logs an analytics event and forwards
     * the call to the child view. It swallows any exception after reporting it, so one failing
     * lifecycle step does not stop the host.
     */
    override fun onCreate() {
        analytics.logNamedEvent(name = "map3d_create")
        Timber.i("googleMapView onCreate")
        try {
            mapView?.onCreate(null)
            Timber.i("onCreate complete")
        } catch (e: Exception) {
            Timber.e(e.message)
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    fun onStart() {
        analytics.logNamedEvent(name = "map3d_start")
        Timber.i("googleMapView onStart")
        try {
            mapView?.onStart()
            Timber.i("onStart complete")
        } catch (e: Exception) {
            Timber.e(e.message)
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onResume() {
        analytics.logNamedEvent(name = "map3d_resume")
        Timber.i("googleMapView onResume")
        try {
            mapView?.onResume()
            Timber.i("onResume complete")
        } catch (e: Exception) {
            Timber.e(e.message)
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    fun onPause() {
        analytics.logNamedEvent(name = "map3d_pause")
        try {
            mapView?.onPause()
        } catch (e: Exception) {
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    fun onStop() {
        analytics.logNamedEvent(name = "map3d_stop")
        try {
            mapView?.onStop()
        } catch (e: Exception) {
            try {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Clears the camera state and the map reference first, and removes all pending handler work
     * (initialization, timeout, queued onError). Only then is the child destroyed. If
     * mapView.onDestroy throws, the child stays attached and mapView stays set.
     */
    override fun onDestroy() {
        analytics.logNamedEvent(name = "map3d_destroy")
        Timber.i("googleMapView onDestroy")
        center = null
        zoomLevel = null
        scale = null
        googleMap3D = null
        mainHandler.removeCallbacksAndMessages(null)
        try {
            mapView?.onDestroy()
            removeAllViews()
            mapView = null
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Setting true before the 20-second mark suppresses the timeout error and opens the
     * awaitSnapshot gate without a ready map.
     */
    fun setLoaded(isLoaded: Boolean) {
        loaded = isLoaded
    }
}
