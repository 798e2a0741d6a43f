/*
 * Hosts the main map screen in Compose and turns Android lifecycle, permission and activity-result
 * callbacks into calls on MainViewModel. Every result path ends in navigateToMain, which reports
 * MainNavEvent.Main to the view model: the two activity launchers, the permission launcher and
 * onActivityResult. onCreate draws the UI, wires an update check whose finished download shows an
 * install prompt, and then loads state. Location updates run between onResume and onPause.
 * observeLiveData feeds view-model output back into the screen.
 */
package com.calvevia.melvolor.feature.main

import android.Manifest.permission
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.R
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.feature.settings.SettingsViewModel
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.navigation.MainNavEvent
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import unnamed.AlerterBuilder
import unnamed.AppUpdateInfoHandler
import unnamed.Cartogram
import unnamed.InstallStateListener
import unnamed.Logger
import unnamed.MapController
import unnamed.Navigator
import unnamed.UpdateAction
import unnamed.hasLocationPermission

class MainActivity : BaseActivity() {
    /**
     * NONE mode does no locking, so the first access to each of these view models must come from a
     * single thread, here the main thread that runs the lifecycle methods.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) { MainViewModel() }
    private val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) { SettingsViewModel() }
    val mapController by lazy { MapController(this) }
    val navigator by lazy { Navigator(this) }
    private val analytics by lazy { Analytics() }
    private val settingsRepository by lazy { SettingsRepository() }
    /**
     * Launchers are set up as fields at construction because registerForActivityResult must run
     * before the activity reaches STARTED; the result code is passed on but then ignored.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityLaunchResult(result.resultCode)
        }
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityLaunchResult(result.resultCode)
        }
    /**
     * The map of granted permissions is dropped, so whatever the user chose, the screen returns to
     * Main.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            onActivityLaunchResult()
        }

    /**
     * resultCode defaults to 0 so the permission launcher, which has no result code, can share
     * this path.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onActivityLaunchResult(resultCode: Int = 0) = navigateToMain()
    fun requestLocationPermission() {
        // When the system says a rationale is due, no request is made; instead the user gets a
        // five-second alert with a button that opens location settings.
        if (shouldShowRequestPermissionRationale(permission.ACCESS_FINE_LOCATION)) {
            navigateToMain()
            AlerterBuilder.create(this, null, R.layout.alerter_alert_default_layout).apply {
                setTitle(R.string.error)
                setText(R.string.location_rational)
                setIcon(R.drawable.ic_my_location)
                setBackgroundColorRes(R.attr.colorSecondary)
                alert?.apply {
                    e = false
                }
                alert?.duration = 5000L
                val bText = getString(R.string.settings)
                addButton(bText, R.style.AlertButton) {
                    openLocationSettings()
                }
            }.show()
        } else {
            // launch can throw; the error is flushed to the Logger and sent to Crashlytics instead
            // of propagating.
            try {
                permissionLauncher.launch(
                    arrayOf(
                        permission.ACCESS_FINE_LOCATION,
                        permission.ACCESS_COARSE_LOCATION
                    )
                )
            } catch (e: Exception) {
                // A failure while reporting is swallowed, so the permission request never crashes
                // the activity.
                try {
                    Logger.flush()
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun navigateToMain() {
        viewModel.onDestinationChanged(MainNavEvent.Main)
    }

    /**
     * Always returns to Main first. Only request code 0 with RESULT_OK, and location permission
     * already held, turns the location layer on and fetches a fresh location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        navigateToMain()
        if (requestCode == 0 && hasLocationPermission() && resultCode == RESULT_OK) {
            viewModel.setShowLocation(true)
            viewModel.refreshLocation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before any
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.trackLaunch(this)
        setContent {
            MelvolorTheme {
                MainScreen(activity = this@MainActivity)
            }
        }
        // MainActivityOnCreate2 shows the install prompt; it is handed to both the install
        // listener and the update-info handler.
        val onUpdateDownloaded = MainActivityOnCreate2(this)
        val updateAction = UpdateAction(6)
        // Any failure in the update check is logged and recorded rather than thrown, so loadState
        // below still runs.
        try {
            val installListener = InstallStateListener(onUpdateDownloaded, updateAction)
            val appUpdateInfo = settingsViewModel.updateManager.requestUpdateInfo()
            val appUpdateInfoHandler =
                AppUpdateInfoHandler(onUpdateDownloaded, settingsViewModel, installListener, this)
            appUpdateInfo.addOnSuccessListener(OnSuccessListener(appUpdateInfoHandler))
        } catch (e: Exception) {
            Logger.flush()
            settingsViewModel.analytics.recordException(e)
        }
        viewModel.loadState()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling and clearing the job, then removing updates, stops location work while the
        // activity is not in the foreground; onResume starts it again.
        viewModel.locationJob?.cancel(null)
        viewModel.locationJob = null
        viewModel.locationClient.removeLocationUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Controls are shown again on every resume, and location is refreshed only when permission
        // is already held.
        viewModel.showControls(true)
        if (hasLocationPermission()) viewModel.refreshLocation()
    }

    override fun onStart() {
        super.onStart()
        try {
            // The session flag is set before the Logger is initialised; an error from either is
            // only recorded to analytics.
            Cartogram.sessionStarted = true
            Logger.initialise(application, null)
        } catch (e: Exception) {
            analytics.recordException(e)
        }
    }

    override fun observeLiveData() {
        // Each data emission redraws the location dot.
        viewModel.getData().observe(this) {
            showLocationDot(it)
        }
        // lifecycleScope cancels this collector only when the activity is destroyed, so it keeps
        // collecting while the activity is stopped.
        lifecycleScope.launch {
            settingsRepository.upgradeSuccessEvent.collect {
                showUpgradeSuccess()
            }
        }
        // Each colour from the view model's own LiveData is written back through
        // setLocationDotColour.
        viewModel.locationDotColour.observe(this) {
            viewModel.setLocationDotColour(it)
        }
    }
}
