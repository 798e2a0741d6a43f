package com.calvevia.melvolor.live.sheet

import app.analytics.ScreenTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.calvevia.melvolor.base.RoundedBottomSheetDialogFragment
import com.calvevia.melvolor.databinding.DialogLiveWallpaperBinding
import com.calvevia.melvolor.extensions.moveToLocation
import com.calvevia.melvolor.extensions.showLocationDot
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import logging.AppLogs
import app.navigation.HomeState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.hasLocationPermission
import theme.isNightMode

class LiveWallpaperBottomSheet : RoundedBottomSheetDialogFragment<DialogLiveWallpaperBinding>() {
    init {
        ScreenTracker("live_wallpaper_bottom_sheet")
    }

    private val viewModel by viewModel<LiveWallpaperBottomSheetViewModel>()
    private val mainViewModel by sharedViewModel<MainViewModel>()

    private val dismissAction: () -> Unit = { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(viewLifecycleOwner, DialogLiveWallpaperBinding.inflate(layoutInflater, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDefaultPreview()
    }

    private fun setupDefaultPreview() {
        withBinding {
            viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
                state.configAndStyleDefault?.let { configAndStyle ->
                    lifecycleScope.launch {
                        setupMap(mapDefault, configAndStyle)
                    }
                }
            }
        }
    }

    private suspend fun setupMap(map: MapView?, configAndStyle: ConfigAndStyle) {
        if (map == null) return
        // Bridges the getMapAsync callback into this coroutine, which resumes once the map is
        // ready; a null map from the callback skips styling.
        val googleMap = suspendCoroutine<GoogleMap?> { continuation ->
            map.getMapAsync { continuation.resume(it) }
        }
        googleMap?.let {
            it.mapType = configAndStyle.mapStyle.mapType
            it.setMapStyle(configAndStyle.mapStyle.options)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            withBinding {
                lifecycleScope.launch {
                    // With no default destination, the camera and dot are left unchanged for this
                    // emission.
                    val position = state.destinationDefault ?: return@launch
                    mapDefault.moveToLocation(position, state.configAndStyleDefault?.liveConfig?.zoom)
                    activity?.applicationContext?.let { context ->
                        // The dot is taken from the dark or default config depending on the current theme
                        mapDefault.showLocationDot(position, when (context.resources.isNightMode()) {
                            // When the dark config is missing, a null dot is passed.
                            true -> viewModel.state.configAndStyleDark?.liveConfig?.getLocationDot(context)
                            else -> viewModel.state.configAndStyleDefault?.liveConfig?.getLocationDot(context)
                        })
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The state is reloaded on every resume, so the preview refreshes when the sheet
            // returns to the foreground.
            viewModel.loadState()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction()
    }

    fun handleLiveMode(mode: LiveMode) {
        when (mode) {
            LiveMode.Complete -> {
                // Complete mode needs location permission; without it the sheet stays open and the
                // app navigates to HomeState instead of the preview.
                if (requireContext().hasLocationPermission()) {
                    // Dismissing with state loss allowed avoids an exception when the state is
                    // already saved.
                    dismissAllowingStateLoss()
                    mainViewModel.goToLiveWallpaperPreview()
                } else mainViewModel.navigate(HomeState)
            }

            LiveMode.Partial -> {
                dismissAllowingStateLoss()
                mainViewModel.goToLiveWallpaperPreview()
            }

            else -> Unit
        }
    }

    override fun onPause() {
        try {
            withBinding {
                mapDefault.onPause()
            }
        } catch (e: Exception) {
            AppLogs.logError()
        }
        // The try block ensures super.onPause always runs; any exception from the binding or the
        // map is only logged.
        super.onPause()
    }
}
