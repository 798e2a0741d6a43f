/*
 * Runs a screensaver-style dream that shows a Google map, 3D or 2D depending on the user tier,
 * centred on a cached or random location, with an optional title and coordinates overlay; in 3D
 * the camera keeps orbiting. onDreamingStarted creates a per-session coroutine scope. That scope
 * loads the live config on IO, then builds the map view and overlay on the main thread. The map's
 * load-complete callback calls updateLocation, which picks a location, fills the overlay, sets the
 * map mode and moves the camera. For the 3D view, the move callback sets dreaming and starts
 * animateCamera. onDreamingStopped clears that flag, stops the controller's animator, cancels the
 * scope and pending handler work, and drops the view references.
 */
package com.calvevia.melvolor.feature.dream

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.service.dreams.DreamService
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowCompat
import cameracontrol.CameraController
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps3d.model.Camera
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import com.calvevia.melvolor.feature.map.google3d.GoogleMap3DView
import com.calvevia.melvolor.model.Location
import com.calvevia.melvolor.model.UserTier
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.LiveConfigRepository
import com.calvevia.melvolor.model.repository.LocationRepository
import com.calvevia.melvolor.model.repository.SettingsRepository
import valvalio.PreferenceStore
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orbitanim.OrbitUpdateListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import app.map.callbacks.CallbackAnimatorListener

class MelvolorDreamService : DreamService(), KoinComponent {
    private var mapView: FrameLayout? = null
    private val analytics: Analytics by inject()
    private val liveConfigRepository: LiveConfigRepository by inject()
    private val locationRepository: LocationRepository by inject()
    private val preferences: PreferenceStore by inject()
    private val settingsRepository: SettingsRepository by inject()

    // Per-session scope: active only between onDreamingStarted and onDreamingStopped
    private var scope: CoroutineScope? = null

    /**
     * Written inside the IO block of loadConfigAndCreateMapView and read later on the main thread.
     * It is null again after stop, so readers fall back to tilt 60, range 1000 and zoom 15.
     */
    private var liveConfig: LiveConfig? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var overlayView: LinearLayout? = null
    private var cameraController: CameraController? = null
    /**
     * Becomes true only when a 3D camera move completes, and acts as the gate animateCamera checks
     * before every orbit. Reset on stop.
     */
    private var dreaming = false

    override fun onDreamingStarted() {
        super.onDreamingStarted()
        Timber.i("onDreamingStarted called")

        analytics.logNamedEvent("daydream_started")

        // A non-interactive dream ends on user input instead of passing touches to the map.
        isFullscreen = true
        isInteractive = false

        // Only on API 31 and higher does the content draw behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }

        // With SupervisorJob, a failing child does not cancel the scope. The Main dispatcher keeps
        // view building on the UI thread.
        scope =
            CoroutineScope(SupervisorJob() + Dispatchers.Main).also { s ->
                s.launch { loadConfigAndCreateMapView() }
            }
    }

    private suspend fun loadConfigAndCreateMapView() {
        if (window == null) return

        // Heavy preference and config reads on IO dispatcher
        withContext(Dispatchers.IO) {
            settingsRepository.refreshUserTier()
            liveConfig = liveConfigRepository.getActiveConfigAndStyle()?.liveConfig
                ?: liveConfigRepository.getDefaultConfigAndStyle().liveConfig

            Timber.i(
                "Dream service started with mode: ${liveConfig?.liveMode}, tilt: ${liveConfig?.cameraTilt}, range: ${liveConfig?.cameraRange}",
            )
        }

        // Checked again because the IO block suspends and the dream may lose its window meanwhile.
        if (window == null) return

        val width = resources?.displayMetrics?.widthPixels ?: 0
        val height = resources?.displayMetrics?.heightPixels ?: 0
        // Missing display metrics give 0, which leaves the dream with no content view.
        if (width <= 0 || height <= 0) return

        val userTier = settingsRepository.getUserTier()
        // Both branches set onMapLoadComplete, so updateLocation runs only once the chosen map has
        // loaded.
        val map =
            if (userTier.hasFeature(UserTier.Feature.MAP_3D)) {
                analytics.logNamedEvent("daydream_map_created_3d")
                val tilt = liveConfig?.cameraTilt ?: 60f
                val heading = liveConfig?.cameraHeading ?: 0f
                val range = liveConfig?.cameraRange ?: 1000f
                Timber.i("Creating GoogleMap3DView: Tilt=$tilt, Range=$range, Tier=$userTier")
                GoogleMap3DView(this, width, height, tilt, heading, range).apply {
                    onMapLoadComplete = {
                        updateLocation()
                    }
                }
            } else {
                analytics.logNamedEvent("daydream_map_created_2d")
                Timber.i("Creating GoogleMapView (2D), Tier=$userTier")
                GoogleMapView(this, width, height, null, true, {}, {}, {}).apply {
                    onMapLoadComplete = {
                        updateLocation()
                    }
                }
            }
        mapView = map

        val container =
            FrameLayout(this@MelvolorDreamService).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                addView(map.asView())
            }

        // Add Overlay if enabled
        if (preferences.preferences.getBoolean("dream_show_overlay", true)) {
            val density = resources.displayMetrics.density
            // Example: at density 2.0 the horizontal padding is 16*3*2 = 96 px and the vertical
            // padding is 64 px.
            val padding = (16 * 3 * density).toInt()
            val verticalPadding = (16 * 2 * density).toInt()

            overlayView =
                LinearLayout(this).apply {
                    orientation = LinearLayout.VERTICAL
                    layoutParams =
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                        ).apply {
                            setMargins(0, 0, 0, 0)
                        }
                    setPadding(padding, verticalPadding, padding, verticalPadding)

                    // Add premium background gradient
                    background =
                        GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(Color.TRANSPARENT, Color.argb(100, 0, 0, 0)),
                        )
                    gravity = Gravity.CENTER_HORIZONTAL

                    addView(
                        TextView(context).apply {
                            // The fixed ids text1 and text2 let updateLocation find both labels
                            // through findViewById on overlayView.
                            id = android.R.id.text1
                            setTextColor(Color.WHITE)
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32f)
                            setTypeface(typeface, Typeface.BOLD)
                            gravity = Gravity.CENTER
                            setShadowLayer(4f, 2f, 2f, Color.BLACK)
                        },
                    )
                    addView(
                        TextView(context).apply {
                            id = android.R.id.text2
                            setTextColor(Color.argb(220, 255, 255, 255))
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                            typeface = Typeface.MONOSPACE
                            gravity = Gravity.CENTER
                            setShadowLayer(3f, 1f, 1f, Color.BLACK)
                        },
                    )
                }
            container.addView(overlayView)
        }

        setContentView(container)
    }

    override fun onDreamingStopped() {
        super.onDreamingStopped()
        Timber.i("onDreamingStopped called")
        dreaming = false

        analytics.logNamedEvent("daydream_stopped")
        // Marks the controller stopped and cancels its running orbit before the reference is
        // dropped.
        cameraController?.let { controller ->
            controller.stopped = true
            controller.animator?.cancel()
            controller.animator = null
        }
        cameraController = null

        // Destroy the per-session scope immediately on stop
        scope?.cancel()
        scope = null

        // A null token removes every callback and message posted to mainHandler.
        mainHandler.removeCallbacksAndMessages(null)

        (mapView as? GoogleMap3DView)?.onDestroy()
        mapView = null
        liveConfig = null
        overlayView = null
    }

    private fun updateLocation() {
        Timber.d("updateLocation started")
        // Any value other than TRACKING, including unknown strings, takes the random branch.
        val locationMode = preferences.preferences.getString("dream_location_mode", "RANDOM") ?: "RANDOM"
        val foundLocation: Location? = when (locationMode) {
            "TRACKING" -> {
                val latLng = locationRepository.getCachedLatLng()
                if (latLng != null) {
                    Timber.d("Using cached location for dream")
                    Location(
                        lat = latLng.latitude,
                        lng = latLng.longitude,
                    )
                } else {
                    Timber.d("Tracking active but no cached location, falling back to random")
                    locationRepository.generateRandomLocation()
                }
            }

            else -> {
                Timber.d("Using random location for dream (mode: $locationMode)")
                locationRepository.generateRandomLocation()
            }
        }

        foundLocation?.let { loc ->
            val latLng = loc.latLng ?: return

            // Precedence is the location's own zoom, then the config zoom, then 15.
            val zoom = loc.zoom ?: liveConfig?.zoom ?: 15f

            // Estimate range for 3D: very rough conversion from zoom to distance
            val range = (cos(0.0) * 156543.03392 / 2.0.pow(zoom.toDouble())).toFloat() * 100f
            val tilt = liveConfig?.cameraTilt ?: 60f

            if (preferences.preferences.getBoolean("dream_show_overlay", true)) {
                overlayView?.let {
                    it.findViewById<TextView>(android.R.id.text1)?.text =
                        if (loc.hasValidTitle) loc.displayTitle else "Current Location"
                    it.findViewById<TextView>(android.R.id.text2)?.text = loc.displayLatLng
                }
            }

            mapView?.let { view ->
                if (view is GoogleMap3DView) {
                    // A fresh CameraController is created on every call, but only when the 3D map
                    // instance exists; otherwise animateCamera finds no controller and no orbit
                    // starts.
                    view.googleMap3DInstance?.let { map ->
                        cameraController = CameraController(map)

                        val mapMode =
                            when (preferences.preferences.getString("dream_map_mode", "SATELLITE") ?: "SATELLITE") {
                                "HYBRID" -> 1
                                else -> 2
                            }
                        map.setMapMode(mapMode)
                    }
                    Timber.d("Calling GoogleMap3DView.moveCamera for $latLng")
                    // The orbit starts only after the camera reaches the target. A stored duration
                    // of 60 seconds becomes 60000 ms per orbit.
                    view.moveCamera(latLng, zoom) {
                        Timber.i("3D Map centered successfully at $latLng")
                        dreaming = true
                        // The orbit duration is stored in seconds.
                        animateCamera(latLng, tilt, range, preferences.preferences.getInt("dream_orbit_duration", 60) * 1000L)
                    }
                } else if (view is GoogleMapView) {
                    // The values 4 and 2 match the Maps SDK MAP_TYPE_HYBRID and MAP_TYPE_SATELLITE
                    // constants. The 2D path never sets dreaming and never orbits.
                    view.googleMapInstance?.mapType = (
                        when (preferences.preferences.getString("dream_map_mode", "SATELLITE") ?: "SATELLITE") {
                            "HYBRID" -> 4
                            else -> 2
                        }
                    )
                    Timber.d("Calling GoogleMapView.moveCamera for $latLng")
                    view.moveCamera(latLng, zoom) {}
                }
            }
        }
    }

    /**
     * Builds one 360° orbit. The onComplete lambda calls animateCamera again with the same
     * arguments and is handed to CallbackAnimatorListener, so a further orbit can follow. Each
     * call re-checks dreaming and cameraController first.
     */
    private fun animateCamera(
        startLatLng: LatLng,
        startTilt: Float,
        startRange: Float,
        durationMs: Long,
    ) {
        if (!dreaming) return
        val controller = cameraController ?: return
        val onComplete = {
            animateCamera(startLatLng, startTilt, startRange, durationMs)
        }

        // Cancelling any previous animator before the new one is stored keeps two animators from
        // driving the camera at once. It also clears the stopped mark left by an earlier stop.
        controller.animator?.cancel()
        controller.stopped = false

        val camera = controller.map.getCamera()

        // With no current camera, nothing starts, and no completion callback exists to continue
        // the loop.
        if (camera != null) {
            // Example: a tilt of 120 is clamped to 90. A range of 477.7 stays unchanged, while a
            // range of 5 becomes 10.
            val tilt = startTilt.coerceIn(0f, 90f)
            val range = startRange.coerceIn(10f, 6.3e7f)
            // Negative centre altitudes are raised to 0.
            val altitude = max(0.0, camera.center.altitude)

            // One full 360° orbit around the center over the given duration
            val animator = ValueAnimator.ofFloat(0f, 360f)
            animator.duration = durationMs
            animator.interpolator = LinearInterpolator()
            // OrbitUpdateListener receives each animated value from 0 to 360, together with the
            // clamped tilt and range, the centre and the altitude.
            animator.addUpdateListener(OrbitUpdateListener(controller, tilt, range, startLatLng, altitude))
            animator.addListener(CallbackAnimatorListener(controller, onComplete))
            animator.start()
            // Stored so that the next animateCamera call or onDreamingStopped can cancel it.
            controller.animator = animator
        }
    }
}
