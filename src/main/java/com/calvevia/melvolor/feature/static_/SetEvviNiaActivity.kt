package com.calvevia.melvolor.feature.static_

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.map2.AnimRes
import com.calvevia.melvolor.base.BaseBindingActivity
import com.calvevia.melvolor.databinding.ActivitySetWallpaperBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import evvinia.WallpaperNavigator
import transitions.ActivityTransitions

class SetEvviNiaActivity : BaseBindingActivity<ActivitySetWallpaperBinding>() {

    private val viewModel by viewModel<StaticViewModel>()

    /**
     * Finish with fade transition.
     */
    fun finishWithFade() {
        ActivityTransitions.overrideTransition(
            activity = this,
            shouldReverse = false,
            enterAnimation = AnimRes.fade_in_delay,
            exitAnimation = AnimRes.fade_out
        )
        // Calls super.finish() directly because finish() is overridden to call this method, so
        // calling finish() here would recurse forever.
        super.finish()
    }

    private val service: WallpaperNavigator by inject()

    override fun afterCreate() {
        // A missing extra becomes an empty file name, not null.
        val imageFileName = intent.getStringExtra("arg_file_name").orEmpty()
        viewModel.loadInitialData(newFileName = imageFileName)
    }

    override fun beforeCreate() {
        viewModel.stateLiveData.observe(this, ::handleState)
        viewModel.extraState.observe(this, ::handleExtraState)
    }

    private fun handleExtraState(state: ExtraState) {
        when (state) {
            // Dialog and clear states need no action in this activity.
            ExtraState.Default -> null
            is ExtraState.ShowTimePeriodAlertDialog -> null
            is ExtraState.ShowStyleAlertDialog -> null
            ExtraState.ClearExtra -> null
            is ExtraState.SetWallpaper -> {
                // Finishing does not stop this method, so the navigator still launches with the
                // exported file after the fade is set up.
                finishWithFade()
                service.launch(state.exportFile)
            }
        }
    }

    private fun handleState(state: State) {
        binding {
            state.updateUi(binding = this)
        }
    }

    override fun getBinding(): ActivitySetWallpaperBinding =
        ActivitySetWallpaperBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Locks orientation to the one at creation, while the USER variants still allow the
        // reversed side of it.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        binding {
            viewModel.configurePicker(binding = this)
            setButton.setOnClickListener {
                setupWallpaper()
            }
            cancel.setOnClickListener {
                // A true result means no dialog is needed, so the screen closes at once.
                if (viewModel.showWallpaperExitDialog(
                        backgroundClicked = false,
                        hasContent = wallpaperImage.isVisible,
                        supportFragmentManager = supportFragmentManager
                    )) {
                    finish()
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        binding {
            viewModel.setUpView(binding = this)
        }
    }

    /**
     * Sets the Wallpaper if the user presses yes after a pop up alert
     * verifying if the user wants to replace the current wallpaper.
     */
    private fun setupWallpaper() {
        if (Intents.isToSetWallpaper(intent)) {
            viewModel.presentWallpaperAlert(this)
        } else {
            viewModel.saveWallpaper(applicationContext)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reads the current permission state instead of grantResults, so any request code leads to
        // a save once storage write is granted.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.saveWallpaper(applicationContext)
        }
    }

    /**
     * Every finish, including the cancel button's, goes through the fade transition.
     */
    override fun finish() {
        binding {
            finishWithFade()
        }
    }
}
