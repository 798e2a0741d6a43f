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
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import app.main.ui.DialogHelper
import app.settings.CallbackHolder
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import app.theme.AppTheme
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.R
import com.calvevia.melvolor.analytics.Analytics
import com.calvevia.melvolor.base.BaseActivity
import com.calvevia.melvolor.feature.settings.SettingsViewModel
import com.calvevia.melvolor.model.repository.SettingsRepository
import android.net.Uri
import android.provider.Settings
import app.navigation.HistoryState
import com.calvevia.melvolor.model.view.AlertRes
import com.calvevia.melvolor.model.view.generic
import androidx.core.app.ShareCompat
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.isLocationPermissionGranted

class MainActivity : BaseActivity("main") {
    /**
     * The view models and services come from Koin on first access, here from the main thread that
     * runs the lifecycle methods.
     */
    val viewModel: MainViewModel by viewModel()
    private val settingsViewModel: SettingsViewModel by viewModel()
    val navigator by lazy { NavEventHandler(this, 0) }
    private val analytics: Analytics by inject()
    val settingsRepository: SettingsRepository by inject()
    val dialogHelper: DialogHelper by inject()
    private var installListener: CallbackHolder? = null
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
    // The live wallpaper chooser's and the place search's results (ActivityResultHandler 0 and 1).
    val wallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultHandler(this, 0).onActivityResult(it) }
    val autocompleteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultHandler(this, 1).onActivityResult(it); navigateToMain() }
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
            Alerter.create(this, R.layout.alerter_alert_default_layout).apply {
                setTitle(R.string.error)
                setText(R.string.location_rational)
                setIcon(R.drawable.ic_my_location)
                setBackgroundColorRes(R.color.colorSecondary)
                enableIconPulse(false)
                setDuration(5000L)
                val settingsText = getString(R.string.settings)
                addButton(settingsText, R.style.AlertButton) {
                    openLocationSettings()
                }
            }.show()
        } else {
            // launch can throw; pending app events are flushed and the error sent to Crashlytics
            // instead of propagating.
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
                    AppEventsLogger.newLogger(this).flush()
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun navigateToMain() {
        viewModel.onDestinationChanged(HistoryState)
    }

    /**
     * Always returns to Main first. Only request code 0 with RESULT_OK, and location permission
     * already held, turns the location layer on and fetches a fresh location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        navigateToMain()
        if (requestCode == 0 && isLocationPermissionGranted() && resultCode == RESULT_OK) {
            viewModel.setShowLocation(true)
            viewModel.requestLocationUpdates()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before any
        // content is attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.trackLaunch(this)
        setContent {
            AppTheme.AppThemeContent {
                MainScreen(activity = this@MainActivity)
            }
        }
        // ShowUpdateInstallAlert shows the install prompt; it is handed to both the install
        // listener and the update-info handler.
        val onUpdateDownloaded = ShowUpdateInstallAlert(this)
        // Any failure in the update check is logged and recorded rather than thrown, so loadState
        // below still runs.
        try {
            val installListener = CallbackHolder(onUpdateDownloaded)
            val appUpdateInfo = settingsViewModel.updateManager.appUpdateInfo
            appUpdateInfo.addOnSuccessListener(OnSuccessListener { updateInfo ->
                // A downloaded update only needs installing. Otherwise an available update that
                // allows the flexible flow is started, with the install listener registered first;
                // request code 5 is what onActivityResult sees for it.
                if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    onUpdateDownloaded()
                } else if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
                    if (updateInfo.isUpdateTypeAllowed(options)) {
                        settingsViewModel.updateManager.registerListener(installListener)
                        this@MainActivity.installListener = installListener
                        settingsViewModel.updateManager.startUpdateFlowForResult(updateInfo, this, options, 5)
                    }
                }
            })
        } catch (e: Exception) {
            AppEventsLogger.newLogger(this).flush()
            settingsViewModel.analytics.logException(e)
        }
        viewModel.loadState()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling and clearing the job, then removing updates, stops location work while the
        // activity is not in the foreground; onResume starts it again.
        viewModel.locationJob?.cancel(null)
        viewModel.locationJob = null
        viewModel.locationRepository.removeLocationUpdates()
    }

    override fun onDestroy() {
        installListener?.let { settingsViewModel.updateManager.unregisterListener(it) }
        installListener = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Controls are shown again on every resume, and location is refreshed only when permission
        // is already held.
        viewModel.showControls(true)
        if (isLocationPermissionGranted()) viewModel.requestLocationUpdates()
    }

    override fun onStart() {
        super.onStart()
        try {
            // Automatic app-event logging is enabled before app events are activated; an error
            // from either is only recorded to analytics.
            FacebookSdk.setAutoLogAppEventsEnabled(true)
            AppEventsLogger.activateApp(application, null)
        } catch (e: Exception) {
            analytics.logException(e)
        }
    }

    // Opens this app's page in system settings, where location permission can be granted.
    private fun openLocationSettings() {
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun showError() {
        showAlert(generic)
        navigateToMain()
    }

    // The review prompt; the screen returns to Main when it closes.
    suspend fun showAbout() {
        dialogHelper.showReviewDialog(this) { navigateToMain() }
    }

    // Shares the app through a chooser; a failure shows the error alert.
    fun share() {
        val shareIntent = ShareCompat.IntentBuilder(this)
            .setChooserTitle(R.string.share_app_title)
            .setSubject(getString(R.string.app_name))
            .setText(getString(R.string.share_app_text_body))
            .setType("text/*")
            .createChooserIntent()
        try {
            startActivity(shareIntent)
        } catch (e: Exception) {
            showError()
        }
    }

    // The paywall, named by string like the other screens NavEventHandler opens.
    fun openStore() {
        startActivity(Intent().setClassName(this, "com.calvevia.melvolor.feature.paywall.PaywallActivity"))
    }

    // Installs the downloaded update; the app restarts.
    fun openInstall() {
        settingsViewModel.updateManager.completeUpdate()
    }

    private fun showUpgradeSuccess() {
        showAlert(AlertRes(R.string.upgrade_success, R.string.upgrade_success_text, R.drawable.ic_check))
    }

    // Runs from BaseActivity.onCreate, after super.onCreate. The location dot and its colour are
    // drawn by the map from the state; its alert (a failed capture) and the upgrade event show here.
    override fun afterCreate() {
        // Every navigation event of the view model goes to NavEventHandler.
        viewModel.navEvent.observe(this) { navigator(it) }
        viewModel.stateLiveData.map { it.alert }.distinctUntilChanged().observe(this) { if (it == generic) ShowGenericAlert(this)() }
        // lifecycleScope cancels this collector only when the activity is destroyed, so it keeps
        // collecting while the activity is stopped.
        lifecycleScope.launch {
            settingsRepository.upgradeSuccessEvent.collect {
                showUpgradeSuccess()
            }
        }
    }
}
