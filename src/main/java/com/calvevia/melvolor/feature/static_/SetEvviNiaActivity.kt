/*
 * Shows one wallpaper screen, whose image file name comes in the launching intent, backed by
 * StaticViewModel. Screen state and navigation events are observed through EvviNiaBindingFunction
 * instances, and a granted storage permission leads to a save through the view model.
 */
package com.calvevia.melvolor.feature.static_

import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import app.map2.AnimRes
import com.calvevia.melvolor.base.BaseBindingActivity
import com.calvevia.melvolor.databinding.ActivitySetWallpaperBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import evvinia.EvviNiaBindingFunction
import evvinia.ObserverFunctionAdapter
import evvinia.WallpaperNavigator

class SetEvviNiaActivity : BaseBindingActivity<ActivitySetWallpaperBinding>() {

    /**
     * Internal members get mangled JVM names, so this keeps the getter callable as plain
     * getViewModel.
     */
    @get:JvmName("getViewModel")
    internal val viewModel by viewModel<StaticViewModel>()

    /**
     * Finish with fade transition.
     */
    fun finishWithFade() {
        super.finish()
        // Called after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(AnimRes.fade_in_delay, AnimRes.fade_out)
    }

    /**
     * Holds the Koin Lazy itself, so the navigator is only resolved when its value is first read.
     */
    val injectedService = inject<WallpaperNavigator>()

    override fun afterCreate() {
        // A missing extra is passed on as an empty name instead of null.
        val imageFileName = intent.getStringExtra("arg_file_name").orEmpty()
        viewModel.loadInitialData(wallpaperFileName = imageFileName)
    }

    override fun beforeCreate() {
        // State renders the screen (2); navigation events view or share the saved image (3).
        viewModel.stateLiveData.observe(this, ObserverFunctionAdapter(EvviNiaBindingFunction(this, 2), 0))
        viewModel.navEvent.observe(this, ObserverFunctionAdapter(EvviNiaBindingFunction(this, 3), 1))
    }

    override fun getBinding(): ActivitySetWallpaperBinding =
        ActivitySetWallpaperBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Locks rotation to the starting orientation, for example landscape at launch gives user
        // landscape, and anything else gives user portrait.
        requestedOrientation = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }

        // Wires the buttons and plays the entrance.
        withBinding(EvviNiaBindingFunction(this, 1))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the live permission state, not grantResults, so any request code leads to a save
        // once access is held.
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            viewModel.saveWallpaper(applicationContext)
        }
    }

    override fun finish() {
        // Does not call super.finish, so closing goes through finishWithFade, which bypasses this
        // override.
        withBinding(EvviNiaBindingFunction(this, 0))
    }
}
