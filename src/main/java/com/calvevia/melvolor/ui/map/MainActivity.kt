/*
 * Runs the map screen: it wires the control buttons to snapshot, style, location, search, settings
 * and live wallpaper actions, and observes LiveData from the view models to drive the MapFragment
 * returned by map(). Results of permission prompts and launched activities come back through the
 * companion request codes and feed the same view models. onResume starts location updates,
 * restores the map to screen size and runs the splash, then the walkthrough, rating or main UI.
 * onPause stops updates, dismisses every dialog and hides the controls. Before each dialog
 * showSplashAnimated fades the controls out, and the dialog's dismiss callback fades them back in.
 */
package com.calvevia.melvolor.ui.map

import alert.BottomAlert
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.Analytics
import app.BuildConfig
import app.LocationModel
import app.SetupModel
import base.BaseActivity
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.wrappers.InstantApps
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.calvevia.melvolor.R
import com.calvevia.melvolor.live.LiveWallpaperService
import com.calvevia.melvolor.model.Mode
import com.calvevia.melvolor.model.Model
import com.calvevia.melvolor.ui.set.SetWallpaperActivity
import databinding.ActivityMainBinding
import databinding.DialogLiveWallpaperBinding
import dialog.LiveWallpaperDialog
import extensions.findFragment
import extensions.hasBackgroundLocationPermission
import extensions.hasLocationPermission
import extensions.onClick
import extensions.openAppSettings
import extensions.runDelayed
import extensions.screenSize
import extensions.setupWindow
import extensions.showDialogSafely
import extensions.showSafely
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import map.MapFragment
import map.MapStateModel
import map.WalkthroughDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import settings.SettingsDialog
import settings.WallpaperModel
import styles.StylesDialog
import timber.log.Timber

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * Holds whichever AlertDialog was built last by the background-permission, instant-app or
     * rating flows; a newer dialog replaces the reference, and onPause and onBackPressed dismiss
     * whatever it holds.
     */
    private var dialog: AlertDialog? = null
    /**
     * Set when search starts, and cleared in onResume and when Play services throws during search.
     */
    private var isSearchOpen = false
    /**
     * Built on first use in showStylesChooser and reused afterwards, so its dismiss callback is
     * attached only once.
     */
    private var stylesDialog: DialogFragment? = null
    private val model: Model by inject()
    /**
     * Obtained through Koin's viewModel delegate, so these instances are scoped to the activity
     * rather than rebuilt on each call.
     */
    private val mapStateModel: MapStateModel by viewModel()
    private val wallpaperModel: WallpaperModel by viewModel()
    private val setupModel: SetupModel by viewModel()
    private val locationModel: LocationModel by viewModel()

    /**
     * Created once on first access; dismissing it fades the controls back in. The initializer
     * never yields null despite the nullable type.
     */
    private val settingsDialog: DialogFragment? by lazy {
        SettingsDialog().apply {
            setOnDismiss {
                showSplashAnimated(true)
            }
        }
    }

    /**
     * Dismissal hands off to showUi, which either asks for location permission or reveals the map.
     */
    private val walkthroughDialog: DialogFragment? by lazy {
        WalkthroughDialog().apply {
            setOnDismiss {
                showUi()
            }
        }
    }

    /**
     * Loaded once and reused for every fade of the control children.
     */
    private val layoutAnimationFadeIn: LayoutAnimationController by lazy {
        AnimationUtils.loadLayoutAnimation(
            applicationContext,
            R.anim.layout_anim_fade_up
        )
    }

    private val layoutAnimationFadeOut: LayoutAnimationController by lazy {
        AnimationUtils.loadLayoutAnimation(
            applicationContext,
            R.anim.layout_anim_fade_down
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup runs before any button handler or observer is attached.
        setupModel.setup(this)
        // The first callback runs when a downloaded update is ready to install; the trailing
        // lambda shows an error when the check fails.
        wallpaperModel.checkForUpdate(this, ::showCompleteUpdateAlert) {
            showError()
        }
        setupWindow()

        binding.viewControls.run {
            btnSnapshot.onClick(::captureSnapshot)
            btnStyles.onClick(::showStylesChooser)
            btnEnableLocations.onClick(::toggleUserMapLocation)
            btnMyLocation.onClick {
                zoomToCurrent()
            }
            btnSettings.onClick(::goToSettings)
            btnShowWalkthrough.onClick(::showWalkthrough)
            btnSearch.onClick(::showSearch)
            btnLiveWallpaper.apply {
                visibility = if (BuildConfig.ENABLED_LIVE_WALLPAPER) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                onClick(::showLiveWallpaperDialog)
            }
            btnToggleMap.apply {
                // Hidden here but still wired, so making it visible elsewhere is enough to enable
                // map toggling.
                visibility = View.GONE
                onClick(mapStateModel::toggleMap)
            }
        }

        // These observers follow the activity lifecycle; each goes through map(), so an emission
        // arriving while no MapFragment is attached is dropped by the safe call.
        mapStateModel.mapLocation().observe(this) {
            moveTo(it)
        }
        wallpaperModel.zoom().observe(this) {
            map()?.setZoom(it)
        }
        mapStateModel.mapStyle().observe(this) {
            map()?.setStyle(it)
        }
        // captureSnapshot starts the snapshot, and each emission opens the wallpaper screen.
        mapStateModel.snapshot().observe(this) {
            SetWallpaperActivity.start(this)
        }
        // Each fix clears the loading state. The hasZoomedToLocation flag makes only the first fix
        // move the camera, so later fixes update the marker without re-centring.
        locationModel.location().observe(this) { latLng ->
            isLoading(false)
            if (mapStateModel.isLocationEnabled()) {
                map()?.updateLocation(latLng.latitude, latLng.longitude)
            }
            if (!mapStateModel.hasZoomedToLocation()) {
                mapStateModel.setZoomedToLocation(true)
                zoomToCurrent()
            }
        }
    }

    /**
     * The map reports the finished snapshot through mapStateModel.snapshot(), which opens
     * SetWallpaperActivity; onResume puts the container back to screen size afterwards. Instant
     * apps get an install prompt instead.
     */
    private fun captureSnapshot() {
        Analytics.logSnapshot(this, mapStateModel.currentStyle())
        if (InstantApps.isInstantApp(this)) {
            showInstantAppDialog()
        } else {
            isLoading(true)
            binding.containerMap.run {
                // Resize the map to the wallpaper size before taking the snapshot
                animate().alpha(0.0f)?.withEndAction {
                    // The check fails only for null layoutParams; any non-null value passes.
                    if (layoutParams is ViewGroup.LayoutParams) {
                        val params = layoutParams as ViewGroup.LayoutParams
                        params.width = model.wallpaperSize.width
                        params.height = model.wallpaperSize.height
                        layoutParams = params
                        invalidate()
                    }
                    // The controls are faded out before the snapshot is taken.
                    showSplashAnimated(false) {
                        map()?.snapshot()
                    }
                }
            }
        }
    }

    /**
     * launchWhenStarted holds the body until the activity is at least started. A visible splash
     * fades out using start delay and duration read from integer resources, and onDone runs once
     * it is gone. Once the splash is GONE, later calls run onDone at once.
     */
    private fun showSplash(onDone: () -> Unit) = lifecycleScope.launchWhenStarted {
        binding.includeSplash.root.run {
            if (visibility == View.VISIBLE) {
                animate()
                    .setStartDelay(resources.getInteger(R.integer.anim_1500).toLong())
                    .setDuration(resources.getInteger(R.integer.anim_1000).toLong())
                    .alpha(0.0f)
                    .withEndAction {
                        visibility = View.GONE
                        onDone()
                    }
            } else {
                onDone()
            }
        }
    }

    /**
     * Permission is requested only when it is missing and no rationale is due, which is the first
     * request or a permanent denial. If it is missing but a rationale is due, the else branch
     * still reveals the controls and fades the map in.
     */
    private fun showUi() = lifecycleScope.launch {
        if (!hasLocationPermission(this@MainActivity) && !ActivityCompat.shouldShowRequestPermissionRationale(
                this@MainActivity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {

            requestLocationPermission()
        } else {
            isLoading(false)
            showSplashAnimated(true)
            binding.containerMap.animate().alpha(1f)
        }
    }

    /**
     * The walkthrough's dismiss callback then calls showUi.
     */
    private fun showWalkthrough() {
        val frame = binding.containerMap
        showSplashAnimated(false) {
            walkthroughDialog?.showSafely(this)
        }
    }

    /**
     * Controls are faded out first, and the dialog's dismiss callback fades them back in.
     */
    private fun showStylesChooser() {
        if (stylesDialog == null) {
            stylesDialog = StylesDialog().apply {
                setOnDismiss {
                    showSplashAnimated(true)
                }
            }
        }
        showSplashAnimated(false) {
            stylesDialog?.showSafely(this)
        }
    }

    // Animates the map controls in or out, then runs the given action
    private fun showSplashAnimated(fadeIn: Boolean, after: () -> Unit = {}) {
        binding.viewControls.root.run {
            val animation: LayoutAnimationController
            // Only the fade-in path sets VISIBLE, which undoes the GONE set in onPause; fade-out
            // leaves visibility unchanged.
            if (fadeIn) {
                visibility = View.VISIBLE
                animation = layoutAnimationFadeIn
            } else {
                animation = layoutAnimationFadeOut
            }
            layoutAnimation = animation
            startLayoutAnimation()
            // after is called right after the animation starts, not when it ends, so dialogs open
            // while the controls are still animating.
            after()
        }
    }

    /**
     * Foreground location is required first. Instant apps get an install prompt. Otherwise the Day
     * and Night choices both go to applyMode, which also checks background permission.
     */
    private fun showLiveWallpaperDialog() {
        if (hasLocationPermission(this)) {
            if (InstantApps.isInstantApp(this)) {
                showInstantAppDialog()
            } else {
                showSplashAnimated(false) {
                    LiveWallpaperDialog().apply {
                        setOnDay {
                            applyMode(Mode.DAY)
                        }
                        setOnNight {
                            applyMode(Mode.NIGHT)
                        }
                        setOnDismiss {
                            showSplashAnimated(true)
                        }
                    }.showSafely(this)
                }
            }
        } else {
            requestLocationPermission()
        }
    }

    /**
     * From Android R the button is relabelled and opens app settings. Below R it requests
     * ACCESS_BACKGROUND_LOCATION in place, and the result comes back as
     * PERMISSION_LIVE_UPDATE_CODE.
     */
    private fun showBackgroundPermissionDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MelvolorDialog)
        val binding = DialogLiveWallpaperBinding.inflate(layoutInflater, null, false)
        binding.title.setText(R.string.live_wallpaper)
        binding.message.setText(R.string.live_wallpaper_background_permission)
        builder.setView(binding.root)
        // Stored in the field so the cancel button and onPause can dismiss it.
        dialog = builder.create()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            binding.settings.setText(R.string.settings)
        }
        binding.settings.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                openAppSettings()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                    PERMISSION_LIVE_UPDATE_CODE
                )
            }

        }
        binding.cancel.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.showDialogSafely()

    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PERMISSION_REQUEST_CODE enables location only if the permission is now held, so a denial
        // leaves state unchanged. PERMISSION_LIVE_UPDATE_CODE re-runs applyMode with the saved
        // mode, which shows the background dialog again if access is still missing.
        when (requestCode) {
            PERMISSION_REQUEST_CODE -> {
                if (hasLocationPermission(this)) {
                    mapStateModel.setLocationEnabled(true)
                    locationModel.startUpdates(this)
                }
            }

            PERMISSION_LIVE_UPDATE_CODE -> {
                applyMode(mapStateModel.mode())
            }
        }
    }

    /**
     * Not cancelable, so the user must pick Cancel or Install; Install hands off to
     * wallpaperModel.completeUpdate.
     */
    private fun showCompleteUpdateAlert() {
        BottomAlert.create(this)
            .title(R.string.update_complete)
            .message(R.string.update_install)
            .icon(R.drawable.ic_download)
            .cancelable(false)
            .color(R.color.colorSecondary)
            .dismissOnTouch(true)
            .button(getString(R.string.cancel), R.style.AlertButton_Blank) {
                BottomAlert.dismiss()
            }
            .button(getString(R.string.install), R.style.AlertButton) {
                wallpaperModel.completeUpdate()
            }
            .show()
    }

    /**
     * The settings button is relabelled as install; it dismisses the tracked dialog and then calls
     * showInstallPrompt. Dismissing the dialog in any way fades the controls back in.
     */
    private fun showInstantAppDialog() {
        showSplashAnimated(false) {
            val builder = MaterialAlertDialogBuilder(this, R.style.MelvolorDialog)
            val binding = DialogLiveWallpaperBinding.inflate(layoutInflater, null, false)
            builder.setView(binding.root)
            builder.setOnDismissListener {
                showSplashAnimated(true)
            }
            binding.message.setText(R.string.instant_app_info)
            binding.settings.setText(R.string.install)
            binding.settings.setOnClickListener {
                dialog?.dismiss()
                showInstallPrompt()
            }
            binding.cancel.setOnClickListener {
                dialog?.dismiss()
            }
            dialog = builder.create().showDialogSafely()
        }
    }

    /**
     * The settings button opens the store listing for this package through a market: URI. If no
     * activity can handle it, the exception is caught and an error is shown.
     */
    private fun showRateDialog() {
        showSplashAnimated(false) {
            val builder = MaterialAlertDialogBuilder(this, R.style.MelvolorDialog)
            val binding = DialogLiveWallpaperBinding.inflate(layoutInflater, null, false)
            builder.setView(binding.root)
            builder.setOnDismissListener {
                showSplashAnimated(true)
            }
            dialog = builder.create()

            binding.settings.setOnClickListener {
                try {
                    ContextCompat.startActivity(
                        this,
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        ),
                        null
                    )
                } catch (exception: Exception) {
                    showError(R.string.error, R.string.error_text)
                }
            }
            binding.cancel.setOnClickListener {
                dialog?.dismiss()
            }
            dialog?.showDialogSafely()
            // Logged each time the dialog is shown, not when it is acted on.
            Analytics.logRateDialogShown(this)
        }
    }

    private fun goToSettings() {
        showSplashAnimated(false) {
            settingsDialog?.showSafely(this)
        }
    }

    /**
     * Opens the Places autocomplete overlay, asking only for the place's VIEWPORT. The result
     * comes back in onActivityResult under REQUEST_CODE_AUTOCOMPLETE and is passed to fitBounds.
     * Because showSplashAnimated calls its lambda synchronously, Play services exceptions thrown
     * while building the intent reach these catch blocks.
     */
    private fun showSearch() {
        isSearchOpen = true
        try {
            showSplashAnimated(false) {
                val autocompleteIntent =
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, listOf(Place.Field.VIEWPORT)).build(this)
                // A null resolve means no activity can handle the intent, so an error is shown
                // instead of launching.
                if (autocompleteIntent.resolveActivity(packageManager) != null) {

                    startActivityForResult(autocompleteIntent, REQUEST_CODE_AUTOCOMPLETE)
                    overridePendingTransition(
                        R.anim.slide_in_from_right,
                        R.anim.still
                    )
                } else {
                    showError()
                }
            }
        } catch (exception: GooglePlayServicesRepairableException) {
            showError(R.string.error, R.string.error_text)
            isSearchOpen = false
            showSplashAnimated(true)
        } catch (exception: GooglePlayServicesNotAvailableException) {
            showError(R.string.error, R.string.error_text)
            isSearchOpen = false
            showSplashAnimated(true)
        }
    }

    @SuppressLint("MissingPermission")
    private fun moveTo(latLng: LatLng, zoom: Float? = null) {
        map()?.moveTo(latLng.latitude, latLng.longitude, zoom ?: map()?.zoom())
    }

    @SuppressLint("MissingPermission")
    private fun zoomToCurrent(zoom: Float? = map()?.zoom()) {
        runDelayed(0, {
            if (hasLocationPermission(this)) {
                locationModel.lastLocation()?.let { location ->
                    map()?.moveTo(location.latitude, location.longitude, zoom ?: 15f)
                }
            } else {
                requestLocationPermission()
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun toggleUserMapLocation() {
        runDelayed(0, {
            if (hasLocationPermission(this)) {
                mapStateModel.setLocationEnabled(!mapStateModel.isLocationEnabled())
                map()?.toggleLocation(mapStateModel.isLocationEnabled())
                binding.viewControls.btnEnableLocations.setImageResource(if (mapStateModel.isLocationEnabled()) R.drawable.ic_location_on else R.drawable.ic_location_off)
                if (mapStateModel.isLocationEnabled()) {
                    isLoading(true)
                }
            } else {
                requestLocationPermission()
            }
        })
    }

    private fun requestLocationPermission() {
        // When a rationale is due, a bottom alert explains the need and offers app settings.
        // Otherwise the system prompt is shown, and its answer arrives in
        // onRequestPermissionsResult as PERMISSION_REQUEST_CODE.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            BottomAlert.create(this)
                .title(R.string.error)
                .message(R.string.location_rational)
                .icon(R.drawable.ic_my_location)
                .color(R.color.colorSecondary)
                .cancelable(false)
                .duration(5000L)
                .button(getString(R.string.settings), R.style.AlertButton) {
                    openAppSettings()
                }
                .show()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_REQUEST_CODE
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun fitBounds(latLngBounds: LatLngBounds?) {
        latLngBounds?.let {
            try {
                map()?.fitBounds(it)
            } catch (exception: Exception) {
                Timber.d(exception)
                Analytics.logException(applicationContext, exception)
                showError()
            }
        }
    }

    override fun onLowMemory() {
        // Map resources are released before the platform's own low-memory handling.
        map()?.clear()
        super.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with startUpdates in onResume, so updates run only while the screen is in front.
        locationModel.stopUpdates()
        try {
            // dismissAllowingStateLoss avoids an exception if the fragment state is already saved.
            // Each dismissal has its own try, so one failure doesn't skip the rest. Reading the
            // lazy dialogs creates them if they don't exist yet.
            stylesDialog?.dismissAllowingStateLoss()
        } catch (exception: Exception) {
            Timber.e(exception)
        }
        try {
            if (settingsDialog != null) {
                settingsDialog?.dismissAllowingStateLoss()
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
        try {
            if (walkthroughDialog != null) {
                walkthroughDialog?.dismissAllowingStateLoss()
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
        dialog?.dismiss()

        // showSplashAnimated(true) sets the controls visible again on return.
        binding.viewControls.root.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        dialog?.dismiss()
    }

    /**
     * Looked up on every call, never cached. It returns null when the container holds no fragment
     * or a fragment of another type.
     */
    private fun map(): MapFragment? = findFragment(R.id.fragmentContainer) as? MapFragment

    /**
     * Falls back to 15 when no map is attached; applyMode saves this value with the live
     * wallpaper.
     */
    private fun currentZoom(): Float = map()?.zoom() ?: 15f

    /**
     * Runs on mainScope. Loading dims the listed buttons to 0.2 alpha, and clearing it restores
     * them to 1. When loading, the array is reversed, so the animations start from the last
     * button.
     */
    override fun isLoading(isLoading: Boolean): Job = mainScope.launch {
        super.isLoading(isLoading)
        binding.viewControls.run {
            val buttons = arrayOf(
                btnSnapshot,
                btnStyles,
                btnMyLocation,
                btnEnableLocations,
                btnSearch,
            )
            if (isLoading) {
                buttons.reverse()
            }
            buttons.forEach {
                if (isLoading) {
                    it.animate()?.alpha(0.2f)
                } else {
                    it.animate()?.alpha(1f)
                }
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A null intent is an error unless the user cancelled. For autocomplete, RESULT_OK fits
        // the camera to the place viewport, RESULT_ERROR logs the status and shows an error, and
        // any other code is ignored.
        when (requestCode) {
            REQUEST_CODE_AUTOCOMPLETE -> {
                if (intent == null) {
                    if (resultCode != Activity.RESULT_CANCELED) {
                        showError(R.string.error, R.string.error_text)
                    }
                } else {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            val place = Autocomplete.getPlaceFromIntent(intent)
                            Timber.i("Place: %s", place)
                            fitBounds(place.viewport)
                        }
                        AutocompleteActivity.RESULT_ERROR -> {
                            val status = Autocomplete.getStatusFromIntent(intent)
                            Timber.e(status.statusMessage)
                            showError(R.string.error, R.string.error_text)
                        }
                    }
                }
            }
            UPDATE_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Timber.i("Update Cancelled")
                }
            }
            // A RESULT_OK here turns location on, the same way a granted PERMISSION_REQUEST_CODE
            // does.
            REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    mapStateModel.setLocationEnabled(true)
                    locationModel.startUpdates(this)
                }
            }
            SET_LIVE_WALL_REQUEST_CODE -> {
                when (resultCode) {
                    // On success the setting-live-wallpaper flag set by applyMode is cleared and
                    // the map state model is told the wallpaper was set.
                    Activity.RESULT_OK -> {
                        showMessage(R.string.live_wallpaper, R.string.live_wallpaper_success)
                        wallpaperModel.setSettingLiveWallpaper(false)
                        mapStateModel.onLiveWallpaperSet()
                    }
                    Activity.RESULT_CANCELED -> {
                        Timber.i("Live Wallpaper Not Set")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Matches stopUpdates in onPause; the search flag is also reset.
        locationModel.startUpdates(this)
        isSearchOpen = false

        showSplash {

            // On first open the walkthrough appears after a 1000 ms delay, and its dismissal leads
            // to showUi. The rating branch clears loading and fades the map in at once, and
            // restores the controls when the rating dialog is dismissed.
            if (model.isFirstOpen()) {
                mainScope.launch {
                    delay(1000)
                    walkthroughDialog?.showSafely(this@MainActivity)
                }

            } else if (wallpaperModel.shouldShowRating()) {
                isLoading(false)
                binding.containerMap.animate().alpha(1f)
                showRateDialog()
            } else {
                showUi()
            }
        }

        // Puts the map back to full screen size, undoing the wallpaper-size resize that
        // captureSnapshot applies.
        binding.containerMap.let { frame ->
            if (frame.layoutParams is ViewGroup.LayoutParams) {
                val params = frame.layoutParams as ViewGroup.LayoutParams
                params.width = application.screenSize().x
                params.height = application.screenSize().y
                binding.containerMap.layoutParams = params
                binding.containerMap.invalidate()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun applyMode(mode: Mode) {
        if (hasBackgroundLocationPermission(this)) {
            mapStateModel.saveLiveWallpaper(currentZoom(), mode)
            wallpaperModel.setMode(mode)
            wallpaperModel.setSettingLiveWallpaper(true)
            LiveWallpaperService.start(this)
        } else {
            showBackgroundPermissionDialog()
        }
    }

    /**
     * Each when branch matches on these values, so the codes must stay distinct. The permission
     * codes are routed through onRequestPermissionsResult and the rest through onActivityResult.
     */
    companion object {
        const val REQUEST_CODE = 0
        const val PERMISSION_REQUEST_CODE = 1
        const val REQUEST_CODE_AUTOCOMPLETE = 2
        const val PERMISSION_LIVE_UPDATE_CODE = 4
        const val UPDATE_REQUEST_CODE = 5
        const val SET_LIVE_WALL_REQUEST_CODE = 10
    }
}
