/*
 * Turns a Google map the user frames into a saved wallpaper image, or passes on to a live
 * wallpaper service. Each button handler goes through showControls, which slides the control bar
 * in or out and runs the next action only when that animation ends. While resumed, location
 * arrives through the fused client, and the view model's latLng and mapStyle and the settings zoom
 * LiveData drive the camera once onMapReady has stored googleMap. A snapshot resizes the map
 * container to the wallpaper size, captures it, and saves the bitmap on ioScope before
 * SetWallpaperActivity opens. The showLogo and snapshotInProgress flags are reset in onResume and
 * read in onPause to decide whether the map stays visible and the logo returns.
 */
package com.calvevia.melvolor.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvevia.melvolor.Analytics
import com.calvevia.melvolor.R
import com.calvevia.melvolor.extensions.afterLayout
import com.calvevia.melvolor.extensions.checkLocationSettings
import com.calvevia.melvolor.extensions.getScreenSize
import com.calvevia.melvolor.extensions.isFeatureLocked
import com.calvevia.melvolor.extensions.mayRequestLocationAccess
import com.calvevia.melvolor.extensions.openSettings
import com.calvevia.melvolor.extensions.saveBitmap
import com.calvevia.melvolor.extensions.setupSystemBars
import com.calvevia.melvolor.extensions.show
import com.calvevia.melvolor.live.LiveWallpaperService
import com.calvevia.melvolor.model.MapStyle
import com.calvevia.melvolor.model.Model
import com.calvevia.melvolor.ui.base.BaseActivity
import com.calvevia.melvolor.ui.map.custom.StyleBottomSheet
import com.calvevia.melvolor.ui.set.SetWallpaperActivity
import com.calvevia.melvolor.ui.settings.SettingsBottomSheet
import com.calvevia.melvolor.ui.settings.SettingsViewModel
import com.tapadoo.alerter.Alerter

import java.io.ByteArrayOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Only the snapshot button uses this class as its touch listener. The two my-location callbacks
 * are registered in onMapReady but do nothing of their own, and this activity is the snapshot
 * callback passed to map.snapshot.
 */
class MapsActivity : BaseActivity(), View.OnTouchListener, OnMapReadyCallback,
    GoogleMap.OnMyLocationClickListener, GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.SnapshotReadyCallback {

    /**
     * Holds the location-enabled flag, the hybrid flag, the zoom handed to the live wallpaper, the
     * latLng and the map style that this activity observes.
     */
    private val viewModel: MapViewModel by viewModel()
    private val settingsViewModel: SettingsViewModel by viewModel()
    /**
     * Injected by Koin; the same client registers and removes locationCallback.
     */
    private val fusedLocationClient: FusedLocationProviderClient by inject()

    /**
     * Lazy because the fragment exists only after setContentView, and onCreate first touches it
     * after that call.
     */
    private val mapFragment: SupportMapFragment by lazy {
        supportFragmentManager.findFragmentById(com.calvevia.app.android.wallpaper.melvolor.R.id.map) as SupportMapFragment
    }

    /**
     * Stays null until onMapReady, and every use is null-safe. Taps and LiveData emissions that
     * come earlier do nothing to the map.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Set only by the welcome dialog in onResume; onPause and onBackPressed dismiss it.
     */
    private var promptDialog: DialogFragment? = null
    /**
     * The live wallpaper prompt, kept so that its own buttons, onPause and onBackPressed can
     * dismiss it.
     */
    private var dialog: AlertDialog? = null
    /**
     * True after each resume; the snapshot button clears it. While it is true, showUi fades the
     * logo with a 500 ms delay and onPause brings the logo back.
     */
    private var showLogo = true
    /**
     * Set when the place search starts, so onPause leaves the map container visible while another
     * activity covers this one. onResume clears it again.
     */
    private var snapshotInProgress = false

    /**
     * One sheet instance is reused for every show and dismissal, and its listener holds a
     * reference back to this activity.
     */
    private val stylesBottomSheet: StyleBottomSheet by lazy {
        StyleBottomSheet().apply { listener = StyleSheetListener(this@MapsActivity) }
    }

    /**
     * Must be the same instance for requestLocationUpdates and removeLocationUpdates, or onPause
     * would not stop the updates that were registered.
     */
    private val locationCallback: LocationUpdateCallback by lazy { LocationUpdateCallback(this) }
    /**
     * Built on first use and reused for every registration in startLocationUpdates.
     */
    private val locationRequest: LocationRequest by lazy {
        LocationRequest().apply {
            b(0)
            a(0)
            d(100)
        }
    }

    init {
        // Stays false from construction until onMapReady or onPause sets it to true.
        isIdleNow.set(false)
    }

    /**
     * Goes through checkLocationSettings with 0 and a callback. With permission, the last known
     * location is handed to LastLocationListener; without it, the request uses code 1, and
     * granting that code calls this method again.
     */
    @SuppressLint("MissingPermission")
    private fun moveToLastLocation() {
        checkLocationSettings(0, {
            when {
                mayRequestLocationAccess() -> fusedLocationClient.lastLocation.a(LastLocationListener(this))
                else -> requestLocationPermission()
            }
        })
    }

    /**
     * Both branches first hide the controls and act in the animation's end action. A locked
     * feature shows its prompt; otherwise the dialog is built and shown.
     */
    private fun showLiveWallpaperDialog() {
        when {
            isFeatureLocked() -> showControls(false, FeatureLockedPrompt(this))

            else -> showControls(false) {
                val builder = AlertDialog.Builder(this, R.style.MelvolorDialog)
                val liveWallpaperPromptView = layoutInflater.inflate(R.layout.dialog_prompt, null, false)
                builder.setView(liveWallpaperPromptView)
                builder.a(LiveWallpaperDialogListener(this))

                with(liveWallpaperPromptView) {
                    findViewById<AppCompatTextView>(R.id.tvDialogTitle).setText(R.string.live_wallpaper)

                    when {
                        // Android Q and later get their own description text.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> findViewById<AppCompatTextView>(R.id.tvDialogText).setText(R.string.live_wallpaper_desc_dialog_android_q)
                        else -> findViewById<AppCompatTextView>(R.id.tvDialogText).setText(R.string.live_wallpaper_desc_dialog)
                    }

                    findViewById<MaterialButton>(R.id.btnDialogAction).setText(R.string.lets_do_it)
                    findViewById<MaterialButton>(R.id.btnDialogAction).setIconResource(R.drawable.ic_live_wallpaper)
                    // The action dismisses the prompt before checking background location, so the
                    // permission UI or the service start is not covered by the dialog.
                    findViewById<MaterialButton>(R.id.btnDialogAction).setOnClickListener {
                        dialog?.dismiss()
                        requestBackgroundLocation()
                    }
                    findViewById<AppCompatImageButton>(R.id.btnClose).setOnClickListener { dialog?.dismiss() }
                }

                // builder.show() returns the dialog, which is kept so that the buttons and the
                // lifecycle methods can dismiss it.
                dialog = builder.show()
            }
        }
    }

    private fun showStylesSheet() {
        showControls(false) {
            // The canonical class name serves as the fragment tag.
            stylesBottomSheet.show(supportFragmentManager, this@MapsActivity.javaClass.canonicalName)
        }
    }

    private fun showSettings() {
        showControls(false) { SettingsBottomSheet.show(this, SettingsSheetCallback(this)) }
    }

    private fun showWalkthrough() {
        // The walkthrough is offered only when the map container is in the layout.
        if (findViewById<FrameLayout>(R.id.containerMap) != null) {
            showControls(false, WalkthroughPrompt(this))
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Without location permission nothing is registered.
        if (mayRequestLocationAccess()) {
            // Looper.myLooper() is the calling thread's looper; every caller here runs on the main
            // thread, so callbacks arrive there.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
        }
    }

    /**
     * Below Q no separate background permission exists, so the first branch always runs there.
     * From Q on, it runs only once ACCESS_BACKGROUND_LOCATION is granted.
     */
    @SuppressLint("MissingPermission")
    private fun requestBackgroundLocation() {
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Stores the current camera zoom for the live wallpaper before the service starts.
                // If the map is not ready yet, 10 is used.
                viewModel.setZoom(googleMap?.cameraPosition?.zoom ?: 10F)
                LiveWallpaperService.start(this)
            }

            // Reached only on Q or later when background location is not yet granted.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                when {
                    // After an earlier denial, an Alerter explains the need and offers a button
                    // that opens settings, with no new system request.
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) -> {
                        Alerter.create(this).apply {
                            setTitle(R.string.error)
                            setText(R.string.background_location_rational)
                            setIcon(R.drawable.ic_my_location)
                            setBackgroundColorRes(R.color.colorSecondary)
                            addButton(getString(R.string.settings), R.style.AlertButton, OpenSettingsClickListener(this@MapsActivity))
                        }.show()
                    }

                    else -> ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                        4
                    )
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun toggleMyLocation() {
        // Flips the view model's flag only when permission exists; otherwise the permission
        // request runs and the flag is left as it was.
        checkLocationSettings(0, {
            when {
                mayRequestLocationAccess() -> {
                    viewModel.setLocationEnabled(!viewModel.isLocationEnabled())
                    val isMyLocationEnabled = viewModel.isLocationEnabled()
                    if (!isMyLocationEnabled) googleMap?.a()
                }

                else -> requestLocationPermission()
            }
        })
    }

    private fun setMapTypeSafely(mapType: Int) =
        googleMap?.let { if (it.mapType != mapType) it.mapType = mapType } ?: Unit

    /**
     * With f true, the bar slides back to its resting place and fades in over 1000 ms with an
     * overshoot. With f false, it slides down by its own height and fades out over 500 ms. g runs
     * in the end action, so callers act only after the motion; if the controls view is missing, g
     * never runs.
     */
    private fun showControls(f: Boolean, g: () -> Unit = {}): Job = uiScope.launch {
        findViewById<View>(R.id.controls)?.let {
            it.isEnabled = f
            if (f) {
                ViewCompat.animate(it).apply {
                    setInterpolator(OvershootInterpolator(0.7f))
                    setDuration(1000)
                    translationY(0F)
                    alpha(1F)
                    withEndAction { g() }
                }
            } else {
                ViewCompat.animate(it).apply {
                    setInterpolator(AnticipateInterpolator(0.7F))
                    setDuration(500)
                    translationY(it.height.toFloat())
                    alpha(0F)
                    withEndAction { g() }
                }
            }
        }

        // Visibility is restored only when showing. Hiding leaves the three buttons visible but
        // disabled.
        if (f) {
            findViewById<View>(R.id.btnShowWalkthrough).visibility = View.VISIBLE
            findViewById<View>(R.id.btnLiveWallpaper).visibility = View.VISIBLE
            findViewById<View>(R.id.btnSettings).visibility = View.VISIBLE
        }

        findViewById<AppCompatImageButton>(R.id.btnShowWalkthrough).isEnabled = f
        findViewById<MaterialButton>(R.id.btnLiveWallpaper).isEnabled = f
        findViewById<AppCompatImageButton>(R.id.btnSettings).isEnabled = f
    }

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes: 0 for location settings, 2 for the place search, 10 for the live
        // wallpaper result. Other codes are ignored.
        when (requestCode) {
            0 -> when (resultCode) {
                RESULT_OK -> {
                    // A successful location settings result turns location on and starts updates,
                    // but does not move the camera.
                    viewModel.setLocationEnabled(true)
                    startLocationUpdates()
                }
            }
            2 -> when {
                // Without result data neither the place nor the error status can be read, so a
                // generic error is shown unless the search was cancelled.
                data == null -> if (resultCode != RESULT_CANCELED) showError(R.string.error, R.string.error_text)
                else -> when (resultCode) {
                    RESULT_OK -> {
                        val place = Autocomplete.getPlaceFromIntent(data)
                        Timber.c.a("Place: %s", place)
                        // A place without a viewport leaves the camera where it is. With one, the
                        // bounds are fitted with 0 padding.
                        place.viewport?.let {
                            googleMap?.a(CameraUpdateFactory.newLatLngBounds(it, 0))
                        }
                    }

                    AutocompleteActivity.RESULT_ERROR -> {
                        val status = Autocomplete.getStatusFromIntent(data)
                        Timber.c.b(status.statusMessage)
                        showError(R.string.error, R.string.error_text)
                    }
                }
            }

            // Only OK and CANCELED are handled for code 10. OK shows the success message and tells
            // the view model.
            10 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        showSuccess(
                            R.string.live_wallpaper,
                            R.string.live_wallpaper_success
                        )
                        viewModel.onLiveWallpaperSet()
                    }
                    RESULT_CANCELED -> Timber.c.a("Live Wallpaper Not Set")
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Each dismissal has its own try, so a failure in the sheet does not skip the prompt or
        // the dialog. Failures are logged to Timber and Analytics.
        try {
            stylesBottomSheet.b()
        } catch (e: Exception) {
            Timber.c.b(e)
            Analytics.logException(this, e)
        }
        try {
            promptDialog?.b()
        } catch (e: Exception) {
            Timber.c.a(e)
            Analytics.logException(this, e)
        }
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before mapFragment is first read. getMapAsync returns at once,
        // and onMapReady comes later.
        setContentView(R.layout.activity_maps)
        setupSystemBars()
        mapFragment.getMapAsync(this)

        findViewById<View>(R.id.btnSnapshot).setOnTouchListener(this)

        // Each button handler here acts on ACTION_UP only and returns false, so the touch still
        // reaches the view's normal handling.
        findViewById<View>(R.id.btnRotateStyle).setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                showStylesSheet()
            }
            false
        }

        findViewById<View>(R.id.btnEnableLocations).setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                toggleMyLocation()
            }
            false
        }

        findViewById<View>(R.id.btnMyLocation).setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                moveToLastLocation()
            }
            false
        }

        findViewById<View>(R.id.btnSettings).setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                showSettings()
            }
            false
        }

        findViewById<View>(R.id.btnShowWalkthrough).setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                showWalkthrough()
            }
            false
        }

        findViewById<View>(R.id.btnSearch).setOnTouchListener { _: View, motionEvent: MotionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Set before the search starts, so the onPause that the search activity causes
                // keeps the map visible. Both Play services failures undo this and bring the
                // controls back.
                snapshotInProgress = true
                try {
                    showControls(false, LaunchPlaceSearch(this))
                } catch (e: GooglePlayServicesRepairableException) {
                    showError(R.string.error, R.string.error_text)
                    snapshotInProgress = false
                    showControls(true)
                } catch (e: GooglePlayServicesNotAvailableException) {
                    showError(R.string.error, R.string.error_text)
                    snapshotInProgress = false
                    showControls(true)
                }
            }
            false
        }

        // The live wallpaper button is the only one here with a click listener instead of a touch
        // listener.
        findViewById<MaterialButton>(R.id.btnLiveWallpaper).setOnClickListener {
            showLiveWallpaperDialog()
        }

        // Permission granted at an earlier launch starts location right away, without waiting for
        // onMapReady.
        if (mayRequestLocationAccess()) {
            viewModel.setLocationEnabled(true)
            startLocationUpdates()
            moveToLastLocation()
        }

        // Each latLng value becomes a camera update centred there at zoom 10; values that come
        // before onMapReady are lost.
        viewModel.latLng.observe(this, Observer { latLng ->
            googleMap?.a(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    10F
                )
            )
        })

        // Zoom changes from the settings sheet are applied to the camera when the map exists.
        settingsViewModel.zoom.observe(this, Observer { zoom ->
            googleMap?.a(CameraUpdateFactory.zoomTo(zoom))
        })
    }

    override fun onPause() {
        super.onPause()
        // Stop receiving location updates when the Activity is no longer visible.
        fusedLocationClient.removeLocationUpdates(locationCallback)

        // Each dismissal has its own try for the same reason as in onBackPressed.
        try {
            stylesBottomSheet.b()
        } catch (e: Exception) {
            Timber.c.b(e)
            Analytics.logException(this, e)
        }
        try {
            promptDialog?.b()
        } catch (e: Exception) {
            Timber.c.b(e)
            Analytics.logException(this, e)
        }

        dialog?.dismiss()

        // The map is hidden when leaving, except while a place search is in progress.
        if (!snapshotInProgress) {
            findViewById<FrameLayout>(R.id.containerMap)?.visibility = View.GONE
        }
        // The controls become transparent here; onResume also moves them below the screen, so
        // showControls(true) can slide them back in.
        findViewById<View>(R.id.controls)?.apply { alpha = 0F }
        findViewById<View>(R.id.btnShowWalkthrough).visibility = View.GONE
        findViewById<View>(R.id.btnLiveWallpaper).visibility = View.GONE
        findViewById<View>(R.id.btnSettings).visibility = View.GONE

        // The logo returns only when no snapshot was started and no search is pending.
        if (showLogo && !snapshotInProgress) {
            findViewById<TextView>(R.id.tvLogo)?.animate()?.alpha(1F)
            isLoading(false)
        }
        isIdleNow.set(true)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // A grant for code 1 repeats the startup steps of onCreate.
            1 -> if (mayRequestLocationAccess()) {
                viewModel.setLocationEnabled(true)
                startLocationUpdates()
                moveToLastLocation()
            }

            // A grant for code 4 re-runs the whole check, so the live wallpaper starts without
            // another tap; a denial changes nothing here.
            4 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestBackgroundLocation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both flags are reset on every return, including the return from the search activity or
        // SetWallpaperActivity.
        showLogo = true
        snapshotInProgress = false
        findViewById<View>(R.id.btnShowWalkthrough).visibility = View.GONE
        findViewById<View>(R.id.btnLiveWallpaper).visibility = View.GONE
        findViewById<View>(R.id.btnSettings).visibility = View.GONE
        // Moving the controls down by the full display height hides them until showControls(true)
        // animates translationY to 0.
        findViewById<View>(R.id.controls).translationY = resources.displayMetrics.heightPixels.toFloat()

        when {
            // On first open, a one-second delay comes before the welcome dialog, whose callback
            // runs showUi.
            Model.isFirstOpen(this) -> uiScope.launch {
                delay(1000)
                promptDialog = WelcomeDialog.show(this@MapsActivity) {
                    showUi()
                }
            }

            else -> {
                // The rate prompt needs the remote flag and an unseen mark in preferences. Because
                // the mark is written at once, the prompt is shown on at most one resume.
                val shouldShowRateDialog = FirebaseRemoteConfig.getInstance().getBoolean("should_show_rate_dialog")
                when {
                    shouldShowRateDialog && !preferences.getBoolean("SHARED_PREFS_HAS_SEEN_RATE_DIALOG", false) -> {
                        showControls(false, RateDialogPrompt(this))
                        preferences.edit { putBoolean("SHARED_PREFS_HAS_SEEN_RATE_DIALOG", true) }
                    }

                    else -> showUi()
                }
            }
        }

        // Registers again the updates that onPause removed.
        if (mayRequestLocationAccess()) startLocationUpdates()

        // Restores the container to the full screen size, undoing the wallpaper size set by a
        // snapshot.
        findViewById<FrameLayout>(R.id.containerMap)?.apply {
            with(layoutParams) {
                width = application.getScreenSize().x
                height = application.getScreenSize().y
                findViewById<FrameLayout>(R.id.containerMap)?.layoutParams = this
                findViewById<FrameLayout>(R.id.containerMap)?.invalidate()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing this owner's observers first keeps repeated onStart calls from adding a second
        // observer for each stop and start.
        viewModel.mapStyle.removeObservers(this)
        // Each style emission is applied together with the current hybrid flag.
        viewModel.mapStyle.observe(this, Observer { applyMapStyle(it, viewModel.isHybridMap()) })
    }

    @SuppressLint("MissingPermission")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        Timber.c.a("btnSnapshot onTouch")
        when (motionEvent.action) {
            MotionEvent.ACTION_UP -> {
                // An analytics event is logged for every release of the button, even when the
                // feature is locked or the map is not ready.
                Analytics.logEvent(this, viewModel.snapshotEvent())
                when {
                    isFeatureLocked() -> showControls(false, FeatureLockedPrompt(this))

                    else -> googleMap?.let { map ->
                        showLogo = false
                        isLoading(true)

                        findViewById<FrameLayout>(R.id.containerMap)?.afterLayout {
                            findViewById<FrameLayout>(R.id.containerMap)?.let { container ->
                                with(container.layoutParams) {
                                    // The container is set to Model.getWallpaperSize inside
                                    // afterLayout's callback; onResume later resets it to the
                                    // screen size.
                                    width =
                                        Model.getWallpaperSize(applicationContext).width
                                    height =
                                        Model.getWallpaperSize(applicationContext).height
                                    container.layoutParams = this
                                    container.invalidate()
                                }
                            }

                            // The snapshot is requested only after the hide animation ends, and
                            // the bitmap arrives in onSnapshotReady.
                            showControls(false) {
                                map.snapshot(this)
                            }
                        }
                    }
                }
            }
        }
        // The click is still reported for accessibility, and returning false leaves the event
        // unconsumed.
        view.performClick()
        return false
    }

    /**
     * Without permission and with no rationale due, the permission request runs instead of the UI.
     * Otherwise the buttons are disabled and the controls are moved off-screen, then the logo
     * fades out (instantly when showLogo is false). After that the controls slide in and the map
     * container is shown.
     */
    @SuppressLint("MissingPermission")
    private fun showUi() = uiScope.launch {
        if (!mayRequestLocationAccess() && !ActivityCompat.shouldShowRequestPermissionRationale(
                this@MapsActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            requestLocationPermission()
        } else {
            findViewById<View>(R.id.btnShowWalkthrough).isEnabled = false
            findViewById<View>(R.id.btnLiveWallpaper).isEnabled = false
            findViewById<View>(R.id.btnSettings).isEnabled = false
            findViewById<View>(R.id.controls)?.apply {
                translationY = resources.displayMetrics.heightPixels.toFloat()
            }
            isLoading(false)
            findViewById<FrameLayout>(R.id.containerMap)?.let { container ->
                ViewCompat.animate(findViewById<TextView>(R.id.tvLogo))
                    .setDuration(if (showLogo) 500L else 0L)
                    .setStartDelay(if (showLogo) 500L else 0L)
                    .alpha(0F)
                    .withEndAction {
                        showControls(true) { container.show() }
                    }
            }
        }
    }

    /**
     * If a rationale is due, an Alerter with a settings button is shown and no request is made.
     * Otherwise code 1 is requested, and onRequestPermissionsResult handles it.
     */
    private fun requestLocationPermission() {
        val location: String = Manifest.permission.ACCESS_FINE_LOCATION
        when {
            ActivityCompat.shouldShowRequestPermissionRationale(this, location) -> {
                Alerter.create(this).apply {
                    setTitle(R.string.error)
                    setText(R.string.location_rational)
                    setIcon(R.drawable.ic_my_location)
                    setBackgroundColorRes(R.color.colorSecondary)
                    addButton(getString(R.string.settings), R.style.AlertButton, View.OnClickListener {
                        openSettings(context = this@MapsActivity)
                    })
                }.show()
            }

            else -> ActivityCompat.requestPermissions(this, arrayOf(location), 1)
        }
    }

    /**
     * A null style changes nothing. With f true the map turns hybrid and the style is not applied;
     * otherwise the map turns normal and gets the style's options. A failure is logged and shown
     * as an error.
     */
    private fun applyMapStyle(style: MapStyle?, f: Boolean) {
        when {
            style != null -> when {
                f -> setMapTypeSafely(GoogleMap.MAP_TYPE_HYBRID)

                else -> {
                    setMapTypeSafely(GoogleMap.MAP_TYPE_NORMAL)
                    try {
                        googleMap?.setMapStyle(style.getOptions())
                    } catch (e: Exception) {
                        Timber.c.b(e)
                        Analytics.logException(this.applicationContext, e)
                        showError()
                    }
                }
            }
        }
    }

    override fun onMyLocationClick(location: Location) {
    }

    /**
     * Returning false leaves the event unconsumed, so the map's default my-location button
     * behaviour still runs.
     */
    override fun onMyLocationButtonClick(): Boolean = false

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        isLoading(false)
        // The my-location listeners are attached only if permission exists when the map becomes
        // ready.
        if (mayRequestLocationAccess()) {
            viewModel.setLocationEnabled(true)
            googleMap.setOnMyLocationButtonClickListener(this)
            googleMap.setOnMyLocationClickListener(this)
        }
        // The map's own location button is hidden, and btnMyLocation is used instead.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        val style = viewModel.mapStyle.value
        googleMap.setMapStyle(style?.getOptions())
        // Stored only after setup, so callers that check googleMap for null see a map that is
        // already set up.
        this.googleMap = googleMap
        isIdleNow.set(true)
    }

    @SuppressLint("MissingPermission")
    override fun onSnapshotReady(bitmap: Bitmap?) {
        // A null bitmap does nothing. Otherwise the work runs on ioScope and returns to Main for
        // the UI.
        bitmap?.let {
            ioScope.launch {
                // The bitmap is PNG-encoded and decoded again before cropping from the top-left.
                // With a height of 2000, integer division gives 2000/100*5 = 100 rows cut in
                // portrait (1900 kept) and 200 cut in landscape; a height of 1999 keeps 1999 -
                // 19*5 = 1904.
                if (Model.getCropCapture(applicationContext)) {
                    val orientation = resources.configuration.orientation

                    val stream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    val byteArray = stream.toByteArray()
                    // Trim the bottom of the capture: 10% in landscape, 5% otherwise
                    val height = when (orientation) {
                        Configuration.ORIENTATION_LANDSCAPE -> bitmap.height - bitmap.height / 100 * 10
                        else -> bitmap.height - bitmap.height / 100 * 5
                    }
                    val trimmedBitmap =
                        Bitmap.createBitmap(
                            BitmapFactory.decodeByteArray(
                                byteArray,
                                0,
                                byteArray.size
                            ), 0, 0, bitmap.width, height
                        )
                    saveBitmap(trimmedBitmap)
                } else {
                    saveBitmap(bitmap)
                }
                // Starting the activity and changing views must happen on the main thread, after
                // the file has been saved.
                withContext(Dispatchers.Main) {
                    SetWallpaperActivity.start(this@MapsActivity)
                    isLoading(false)
                }
            }
        }
    }

    /**
     * Runs the base behaviour, then dims the five map buttons to 0.2 alpha while loading and
     * restores full alpha after. Buttons missing from the layout are skipped.
     */
    override fun isLoading(f: Boolean): Job = uiScope.launch {
        super.isLoading(f)

        val viewList = arrayOf<AppCompatImageButton?>(
            findViewById(R.id.btnSnapshot),
            findViewById(R.id.btnRotateStyle),
            findViewById(R.id.btnMyLocation),
            findViewById(R.id.btnEnableLocations),
            findViewById(R.id.btnSearch)
        )
        if (f) viewList.reversedArray()
        viewList.forEach { it?.animate()?.alpha(if (f) 0.2F else 1F) }
    }
}
