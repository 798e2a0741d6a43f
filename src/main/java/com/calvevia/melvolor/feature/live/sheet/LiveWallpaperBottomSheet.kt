/*
 * Shows a live-wallpaper map preview in a bottom sheet and passes the user's chosen mode to the
 * shared main view model. Each PreviewState observed from liveState goes to render, which moves
 * the map camera and draws a location dot. Separately, onViewCreated applies map type and style
 * from the view model's current configAndStyle once the map is ready. loadState is launched on
 * every resume. handleLiveMode dismisses the sheet before asking the main view model to set the
 * wallpaper.
 */
package com.calvevia.melvolor.feature.live.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.calvevia.melvolor.R
import com.calvevia.melvolor.base.RoundedBottomSheetDialogFragment
import com.calvevia.melvolor.databinding.DialogLiveWallpaperBinding
import com.calvevia.melvolor.extensions.moveCameraTo
import com.calvevia.melvolor.extensions.showLocationDot
import com.calvevia.melvolor.feature.main.MainViewModel
import com.calvevia.melvolor.model.LiveMode
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import display.isLandscape
import event.SheetEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import logging.DebugLogger
import network.isOnline
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import preview.PreviewState
import tracking.ScreenTracker

class LiveWallpaperBottomSheet :
    RoundedBottomSheetDialogFragment<DialogLiveWallpaperBinding>() {
    private val tracker = ScreenTracker("live_wallpaper_bottom_sheet")
    private val liveViewModel by viewModel<LiveWallpaperBottomSheetViewModel>()
    private val mainViewModel by sharedViewModel<MainViewModel>()
    private val onDismissed: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = attachBinding(
        viewLifecycleOwner,
        DialogLiveWallpaperBinding.inflate(layoutInflater, container, false),
    )

    override fun onStart() {
        super.onStart()
        // Clearing first stops onStart, which can run again while the same view is alive, from
        // stacking observers that would render each state more than once.
        liveViewModel.liveState.removeObservers(viewLifecycleOwner)
        liveViewModel.liveState.observe(viewLifecycleOwner, ::render)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Style is applied only if configAndStyle is already set when the view is created; a value
        // that arrives later is not styled here.
        withBinding { binding ->
            liveViewModel.state.configAndStyle?.let { setupDefaultPreview(binding, it) }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            liveViewModel.loadState()
        }
    }

    override fun onPause() {
        // Any exception from the binding or MapView.onPause is logged and swallowed, so
        // super.onPause always runs.
        try {
            withBinding { binding ->
                binding.mapDefault.onPause()
            }
        } catch (e: Exception) {
            DebugLogger.logFailure()
        }
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed()
    }

    /**
     * @param previewState The updated [PreviewState].
     */
    private fun render(previewState: PreviewState) {
        // Every state starts its own coroutine, so several updates can be in flight at once.
        withBinding { binding ->
            lifecycleScope.launch {
                showPreviewLocation(previewState, binding)
            }
        }
    }

    /**
     * Submitted checks connectivity first: when offline it sends SheetEvent.Offline and leaves the
     * sheet open. Update dismisses without that check. Idle does nothing.
     */
    fun handleLiveMode(mode: LiveMode) = when (mode) {
        LiveMode.Submitted -> {
            requireContext().isOnline.let { isOnline ->
                if (isOnline) {
                    dismissAllowingStateLoss()
                    mainViewModel.setLiveWallpaper()
                } else {
                    mainViewModel.sendEvent(SheetEvent.Offline)
                }
            }
        }

        LiveMode.Update -> {
            dismissAllowingStateLoss()
            mainViewModel.setLiveWallpaper()
        }

        LiveMode.Idle -> Unit
    }

    private suspend fun showPreviewLocation(
        previewState: PreviewState,
        mapBinding: DialogLiveWallpaperBinding,
    ) {
        // A state without a location leaves the camera and dot untouched.
        val latLng = previewState.latLng ?: return
        mapBinding.mapDefault.moveCameraTo(latLng, previewState.configAndStyle?.liveConfig?.zoom)
        // If the fragment is no longer attached to an activity, the camera still moves but no dot
        // is drawn.
        val context = activity?.applicationContext ?: return
        // The location dot follows the view model's current state, not the observed one
        mapBinding.mapDefault.showLocationDot(
            latLng,
            if (context.resources.isLandscape) liveViewModel.state.landscapeConfigAndStyle?.liveConfig?.getLocationDot(context)
            else liveViewModel.state.configAndStyle?.liveConfig?.getLocationDot(context),
        )
    }

    private fun setupDefaultPreview(
        binding: DialogLiveWallpaperBinding,
        configAndStyle: ConfigAndStyle,
    ) {
        lifecycleScope.launch {
            setupMap(binding.mapDefault, configAndStyle)
        }
    }

    /**
     * A null view makes this a no-op. Otherwise the coroutine suspends until getMapAsync delivers
     * the map, and the style is then applied to it.
     */
    private suspend fun setupMap(view: MapView?, configAndStyle: ConfigAndStyle) {
        view?.apply {
            suspendCoroutine<GoogleMap?> { continuation ->
                getMapAsync { continuation.resume(it) }
            }?.apply {
                setMapType(configAndStyle.mapStyle.mapType)
                setMapStyle(configAndStyle.mapStyle.options)
            }
        }
    }
}
