/*
 * Shows a Google map the user can restyle, centre on their location, search, snapshot and turn
 * into a live wallpaper. onCreate wires each button to an action that fires on ACTION_UP, and the
 * map arrives later through onMapReady, which stores it, loads the style from mapStyleId and
 * registers the camera and location listeners. Most actions run as coroutine jobs that receive the
 * activity and read its shared fields: googleMap, mapStyleId, nightMode, showLogo and paused.
 * Results from other screens come back through onActivityResult, keyed by request codes 0, 2 and
 * 10. Permission results come back through onRequestPermissionsResult.
 */
package com.calvevia.melvolor.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvevia.app.android.melvolor.R
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.config.MapDefaults
import com.calvevia.melvolor.extensions.CircularHideListener
import com.calvevia.melvolor.live.LiveWallpaperService
import com.calvevia.melvolor.model.Model
import com.tapadoo.alerter.Alerter
import kotlinx.android.synthetic.main.activity_maps.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.hypot

class MapsActivity : BaseActivity(), View.OnTouchListener, OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMyLocationButtonClickListener,
    GoogleMap.OnMyLocationClickListener, GoogleMap.SnapshotReadyCallback {

    /**
     * Stays null until onMapReady, so every use goes through a safe call, and anything done before
     * the map loads is silently skipped.
     */
    var googleMap: GoogleMap? = null
    /**
     * Kept so that onBackPressed and onPause can dismiss the style picker.
     */
    var mapConfig: MapStyleDialog? = null
    var sequence: DialogFragment? = null
    var dialog: AppCompatDialog? = null
    /**
     * Reset to false in onResume and read in onPause to decide whether to hide containerMap and
     * fade the logo in.
     */
    var paused: Boolean = false
    /**
     * Seeded into the style dialog and saved with the live wallpaper style.
     */
    var nightMode = false
    /**
     * Raw resource of the map style JSON: loaded in onMapReady, its entry name is logged on each
     * snapshot, and it is saved for the live wallpaper.
     */
    var mapStyleId: Int = R.raw.map_style_a_abiss
    /**
     * Set in onResume, cleared once the camera pans to the user or a snapshot starts; onPause
     * fades the logo in only while it is still true.
     */
    var showLogo = true

    /**
     * Lazy, so the client is created on first use; onPause's removeLocationUpdates call also
     * creates it if nothing else has.
     */
    private val fusedLocationClient by lazy { createFusedLocationClient(this) }

    private val mapFragment by lazy { createMapFragment(this) }

    /**
     * The same callback instance is registered in startLocationUpdates and removed in onPause, so
     * removal matches registration.
     */
    private val locationCallback by lazy { createLocationCallback() }

    private val locationRequest: LocationRequest by lazy { createLocationRequest() }

    /**
     * Passes 0 and a callback to requestLastLocation; when a location arrives, the logo flag is
     * cleared and the camera pans to it with newLatLng, which keeps the current zoom.
     */
    @SuppressLint("MissingPermission")
    private fun requestMyLocation() {
        requestLastLocation(0, { location: Location ->
            showLogo = false
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude))
            )
        })
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Without permission this does nothing, and it doesn't prompt; callbacks run on the Looper
        // of the calling thread.
        if (hasLocationPermission()) {
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper()
            )
        }
    }

    private fun requestLocationPermission() {
        // True once the user has denied the permission before: a banner then offers the app's
        // settings screen instead of asking again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            val alerter = Alerter.create(this)
            alerter.setTitle(R.string.error)
            alerter.setText(R.string.location_rational)
            alerter.setIcon(R.drawable.ic_my_location)
            alerter.setBackgroundColorRes(R.color.colorSecondary)
            alerter.addButton(
                getString(R.string.settings),
                androidx.appcompat.R.style.Widget_AppCompat_Button,
                View.OnClickListener {
                    // Open the app's system settings screen
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    // Needed when starting an activity from outside an activity task; here it puts
                    // the settings screen in its own task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            )
            alerter.show()
        } else {
            // Request code 1 isn't checked on return; onRequestPermissionsResult simply rechecks
            // the permission.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        }
    }

    /**
     * Both branches are delayed through launchCallbackAction with isLocationButton false; a
     * disabled location leads to the permission flow instead of a camera move.
     */
    private fun onMyLocationClicked() {
        if (isLocationDisabled()) {
            launchCallbackAction(false) { requestLocationPermission() }
        } else {
            launchCallbackAction(false) { requestMyLocation() }
        }
    }

    private fun showRateDialog() {
        launchCallbackAction(false) { rateDialogAction(this) }
    }

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Code 0: with RESULT_OK, turns on the my-location layer when permitted and starts
        // updates. Code 2: place search. Code 10: live wallpaper result. Other codes are ignored.
        when (requestCode) {
            0 -> if (resultCode == Activity.RESULT_OK) {
                if (hasLocationPermission()) {
                    googleMap?.isMyLocationEnabled = true
                }
                startLocationUpdates()
            }
            2 -> when {
                // A null result intent is reported as an error unless the search was cancelled,
                // before either Autocomplete helper reads it.
                intent == null -> if (resultCode != Activity.RESULT_CANCELED) showErrorMessage(this, R.string.error, R.string.error_text)
                resultCode == Activity.RESULT_OK -> {
                    val place: Place = Autocomplete.getPlaceFromIntent(intent)
                    Timber.d("Place: %s", place)
                    // A place without a viewport leaves the camera where it is; padding 0 fits the
                    // bounds to the map edges.
                    place.viewport?.let { viewport ->
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(viewport, 0))
                    }
                }
                // RESULT_CANCELED with a non-null intent matches no branch, so cancelling a search
                // does nothing.
                resultCode == AutocompleteActivity.RESULT_ERROR -> {
                    val status: Status = Autocomplete.getStatusFromIntent(intent)
                    Timber.e(status.statusMessage)
                    showErrorMessage(this, R.string.error, R.string.error_text)
                }
            }
            10 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    showSuccessMessage(
                        this,
                        R.string.live_wallpaper,
                        R.string.live_wallpaper_success
                    )
                    // Stores the style with the map's current zoom, or the default zoom and
                    // location flag false when the map isn't ready yet.
                    Model.setLiveMapStyle(
                        this,
                        mapStyleId,
                        nightMode,
                        googleMap?.cameraPosition?.zoom ?: MapDefaults.getDefaultZoom(),
                        googleMap?.isMyLocationEnabled ?: false
                    )
                    Analytics.logWallpaperSet(this)
                }
                Activity.RESULT_CANCELED -> {
                    Timber.d("Live Wallpaper Not Set")
                }
            }
        }
    }

    override fun onBackPressed() {
        // super runs first and may finish the activity; the dialogs are dismissed afterwards
        // either way.
        super.onBackPressed()
        mapConfig?.dismissAllowingStateLoss()
        sequence?.dismiss()
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any synthetic view reference such as btnSnapshot.
        setContentView(R.layout.activity_maps)

        applyWindowFlags()
        // Asynchronous: onMapReady is called later with the map.
        mapFragment.getMapAsync(this)
        btnSnapshot.setOnTouchListener(this)
        // Each listener acts on ACTION_UP and returns false, so the button still gets the event
        // for its own press handling.
        btnRotateStyle.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) showStylePicker()
            false
        }
        btnEnableLocations.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) requestEnableLocation()
            false
        }
        btnMyLocation.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) onMyLocationClicked()
            false
        }
        btnShowRateDialog.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) showRateDialog()
            false
        }
        btnShowWalkthrough.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) startSnapshotCoroutine()
            false
        }
        btnSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) showMapContainer()
            false
        }
        btnLiveWallpaper.setOnClickListener {
            onSetWallpaperTapped()
        }
        // Only centres on the user when permission is already held, so startup never prompts.
        if (hasLocationPermission()) {
            requestMyLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while the activity isn't visible; onRequestPermissionsResult and
        // onActivityResult restart them.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        // A failed dismissal is logged and reported to analytics instead of crashing onPause.
        try {
            mapConfig?.dismissAllowingStateLoss()
        } catch (e: Exception) {
            Timber.e(e)
            Analytics.logException(this, e)
        }
        try {
            sequence?.dismiss()
        } catch (e: Exception) {
            Timber.e(e)
            Analytics.logException(this, e)
        }

        dialog?.dismiss()
        if (!paused) {
            containerMap?.visibility = View.GONE
        }
        // Controls and buttons go fully transparent; onResume zeroes the same button alphas again.
        controls?.alpha = 0f
        btnShowRateDialog?.alpha = 0f
        btnShowWalkthrough?.alpha = 0f
        btnLiveWallpaper?.alpha = 0f

        // Fades the logo in and runs the logo job without going home, only if no pan or snapshot
        // has cleared showLogo.
        if (showLogo && !paused) {
            tvLogo?.animate()?.alpha(1f)
            launchLocationCoroutine(false)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores the request code and result array and rechecks the permission; if it is held, it
        // enables the layer, starts updates and centres the camera.
        if (hasLocationPermission()) {
            googleMap?.isMyLocationEnabled = true
            startLocationUpdates()
            requestMyLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        showLogo = true
        paused = false

        btnShowRateDialog.alpha = 0f
        btnShowWalkthrough.alpha = 0f
        btnLiveWallpaper.alpha = 0f

        // Moves the controls down by the full screen height, placing them below the visible area.
        controls.translationY = resources.displayMetrics.heightPixels.toFloat()

        // The first open runs the walkthrough. Later opens show the rate dialog once if the remote
        // flag is on, otherwise start the snapshot job. The rate path does not start the snapshot
        // job.
        if (Model.isFirstOpen(this)) {
            uiScope.launch {
                walkthroughAction(this@MapsActivity)
            }
        } else {
            if (FirebaseRemoteConfig.getInstance().getBoolean("should_show_rate_dialog")
                && !getPrefs().getBoolean("SHARED_PREFS_HAS_SEEN_RATE_DIALOG", false)
            ) {
                showRateDialog()
                // Written right after showing, so the dialog appears at most once, even if the
                // user dismisses it.
                with(getPrefs().edit()) {
                    putBoolean("SHARED_PREFS_HAS_SEEN_RATE_DIALOG", true)
                    apply()
                }
            } else {
                startSnapshotCoroutine()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Listener for btnSnapshot only, registered in onCreate.
        Timber.d("btnSnapshot onTouch")
        if (event.action == MotionEvent.ACTION_UP) {
            Analytics.logMapStyle(
                this,
                resources.getResourceEntryName(mapStyleId)
            )
            // A disabled location leads to the permission flow with no snapshot; otherwise the map
            // container is hidden and then snapshotted.
            if (isLocationDisabled()) {
                launchCallbackAction(false) { requestLocationPermission() }
            } else {
                googleMap?.let { map ->
                    showLogo = false
                    launchLocationCoroutine(true)
                    val mapContainer: FrameLayout? = containerMap
                    // Because the activity is the SnapshotReadyCallback, the bitmap arrives in
                    // onSnapshotReady.
                    val onHidden = { map.snapshot(this) }
                    // Animates only when the container has a measured size and isn't already
                    // invisible; otherwise it snapshots at once.
                    if (mapContainer != null && ViewCompat.isLaidOut(mapContainer) &&
                        mapContainer.visibility != View.INVISIBLE
                    ) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // get the center for the clipping circle
                            val cx = mapContainer.width / 2
                            val cy = mapContainer.height / 2

                            // get the initial radius for the clipping circle
                            val initialRadius = hypot(cx.toDouble(), cy.toDouble()).toFloat()

                            // create the animation (the final radius is zero)
                            val circleRevealMap = ViewAnimationUtils
                                .createCircularReveal(
                                    mapContainer,
                                    cx,
                                    cy,
                                    initialRadius,
                                    0f
                                )
                            // The listener receives the container and the snapshot request, so the
                            // snapshot follows the animation.
                            circleRevealMap.addListener(CircularHideListener(mapContainer, onHidden))

                            // Posting defers the start to the view's message queue instead of
                            // starting during this touch event.
                            mapContainer.post {
                                circleRevealMap.start()
                            }
                        } else {
                            // Before Lollipop there is no circular reveal, so the container is
                            // hidden at once.
                            mapContainer.visibility = View.INVISIBLE
                            onHidden()
                        }
                    } else {
                        onHidden()
                    }
                }
            }
        }
        // Reports the click for accessibility; returning false leaves the event unconsumed.
        view.performClick()
        return false
    }

    private fun showStylePicker() {
        // Seeded with the current style and night mode. Changes launch jobs, and dismissal fades
        // the rate button back in if the map is unrotated.
        val styleDialog = MapStyleDialog()
        styleDialog.styleId = mapStyleId
        styleDialog.onStyleChanged = { id: Int -> launchStyleIdJob(id) }
        styleDialog.onNightModeChanged = { enabled: Boolean -> launchNightModeJob(enabled) }
        styleDialog.onDismissed = { updateRateButtonAlpha(true) }
        styleDialog.nightMode = nightMode
        launchCallbackAction(false) { styleDialog.show(supportFragmentManager, null) }
        // Stored before the delayed show runs, so pause or back can dismiss it.
        mapConfig = styleDialog
    }

    /**
     * Callers ignore the returned Job; it runs on uiScope.
     */
    private fun startSnapshotCoroutine(): Job =
        uiScope.launch {
            bitmapSnapshotAction(this@MapsActivity)
        }

    private fun showMapContainer() {
        if (containerMap != null) {
            launchCallbackAction(false) { containerMap.visibility = View.VISIBLE }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestEnableLocation() {
        // Waits for a last location before enabling the layer, and does no permission check of its
        // own.
        requestLastLocation(0, { _: Location ->
            googleMap?.isMyLocationEnabled = true
        })
    }

    /**
     * Runs on coroutineScope, unlike the style job, which runs on uiScope.
     */
    private fun launchNightModeJob(nightMode: Boolean): Job =
        coroutineScope.launch {
            nightModeAction(this@MapsActivity, nightMode)
        }

    private fun launchStyleIdJob(id: Int): Job =
        uiScope.launch {
            styleIdCoroutine(this@MapsActivity, id)
        }

    private fun launchTaskForIdJob(id: Int): Job =
        ioScope.launch {
            taskForIdCoroutine(this@MapsActivity, id)
        }

    /**
     * Runs after every camera move ends: the logo job without going home, then the idle action.
     */
    override fun onCameraIdle() {
        launchLocationCoroutine(false)
        uiScope.launch {
            cameraIdleAction(this@MapsActivity)
        }
    }

    @SuppressLint("MissingPermission")
    private fun onSetWallpaperTapped() {
        if (hasLocationPermission()) {
            Analytics.logSetWallpaper(this)
            // The extra true argument is what sets this call apart from the one in
            // onActivityResult code 10.
            Model.setLiveMapStyle(
                this,
                mapStyleId,
                nightMode,
                googleMap?.cameraPosition?.zoom ?: MapDefaults.getDefaultZoom(),
                googleMap?.isMyLocationEnabled ?: false,
                true
            )
            LiveWallpaperService.setDefaultLiveWallpaper(this)
        } else {
            // Without permission, the wallpaper isn't set at all and the permission flow starts.
            requestLocationPermission()
        }
    }

    private fun updateRateButtonAlpha(isRateButtonZoomIn: Boolean) {
        // Fades in over 500 ms only when the bearing is exactly 0 and the flag is true; a null map
        // compares unequal and fades out.
        if (googleMap?.cameraPosition?.bearing == 0f && isRateButtonZoomIn) {
            btnShowRateDialog.animate().setDuration(500L).alpha(1f)
        } else {
            btnShowRateDialog.animate().setDuration(500L).alpha(0f)
        }
    }

    override fun onMyLocationClick(location: Location) {
    }

    /**
     * The callback defaults to empty, so callers can run just the shared action.
     */
    private fun launchCallbackAction(isLocationButton: Boolean, callback: () -> Unit = {}): Job =
        uiScope.launch {
            callbackAction(this@MapsActivity, isLocationButton, callback)
        }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        launchLocationCoroutine(false)
        // The my-location layer and its click listeners are set only with permission; the camera
        // listeners are set always.
        if (hasLocationPermission()) {
            googleMap.isMyLocationEnabled = true
            googleMap.setOnMyLocationButtonClickListener(this)
            googleMap.setOnMyLocationClickListener(this)
        }
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnCameraIdleListener(this)
        // The built-in button is hidden, since btnMyLocation handles centring.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        val topPadding = resources.getDimensionPixelSize(R.dimen.margin_large)
        // Top padding shifts the map's centre and controls below the top margin.
        googleMap.setPadding(0, topPadding, 0, 0)
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, mapStyleId))
        // Stored last; the code above uses the parameter, so googleMap stays null until setup
        // finishes.
        this.googleMap = googleMap
    }

    override fun onSnapshotReady(bitmap: Bitmap?) {
        // A null bitmap is dropped; otherwise the bitmap goes to the snapshot action on ioScope.
        if (bitmap != null) {
            ioScope.launch {
                bitmapSnapshotAction(bitmap, this@MapsActivity)
            }
        }
    }

    override fun onCameraMove() {
        // An unrotated map keeps the rate button visible and enabled, leaving its alpha as it is.
        // Any bearing hides and disables it.
        if (googleMap?.cameraPosition?.bearing == 0f) {
            btnShowRateDialog.visibility = View.VISIBLE
            btnShowRateDialog.isEnabled = true
            return
        }
        // The rotated case changes the button at once, with no animation, unlike
        // updateRateButtonAlpha's 500 ms fade.
        val button = btnShowRateDialog
        button.alpha = 0f
        button.visibility = View.INVISIBLE
        button.isEnabled = false
    }

    /**
     * Snapshots pass goHome true, and every other caller passes false.
     */
    override fun launchLocationCoroutine(goHome: Boolean): Job =
        uiScope.launch {
            logoAction(this@MapsActivity, goHome)
        }

    override fun onCameraMoveStarted(reason: Int) {}

    /**
     * Returning false lets the map run its default behaviour for the button.
     */
    override fun onMyLocationButtonClick(): Boolean = false
}
