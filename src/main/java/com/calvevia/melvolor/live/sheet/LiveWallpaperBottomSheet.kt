/*
 * A bottom sheet dialog previews a live wallpaper on a map and turns button presses into
 * navigation calls on the activity-scoped MainViewModel. Its view is bound in onViewCreated, where
 * it also starts observing the sheet view model's state. Every onResume launches loadState again,
 * so the state reloads each time the sheet returns to the foreground. Each action that leads to
 * another screen dismisses the sheet before navigating, and onPause forwards the pause to the
 * preview MapView.
 */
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.calvevia.melvolor.feature.main.MainViewModel
import app.wallpaper.LiveWallpaperBottomSheetState
import app.wallpaper.SheetActions
import com.calvevia.melvolor.feature.live.sheet.LiveWallpaperBottomSheetViewModel
import com.calvevia.melvolor.feature.live.sheet.loadState
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import timber.log.Timber
import app.navigation.HomeState
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.isLocationPermissionGranted

class LiveWallpaperBottomSheet : RoundedBottomSheetDialogFragment<DialogLiveWallpaperBinding>() {
    init {
        // This runs once per fragment instance, so it also runs when the system recreates the
        // fragment.
        ScreenTracker("live_wallpaper_bottom_sheet")
    }

    private val viewModel by viewModel<LiveWallpaperBottomSheetViewModel>()
    /**
     * Scoped to the activity, so navigation requests reach the host's MainViewModel and outlive
     * this sheet's dismissal.
     */
    private val mainViewModel by activityViewModel<MainViewModel>()

    private val dismissAction: () -> Unit = { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(viewLifecycleOwner, DialogLiveWallpaperBinding.inflate(layoutInflater))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close, tracking and random buttons and the preview map (SheetActions 1); each new state
        // then shows the preview and the edit button (SheetActions 0).
        withBinding { SheetActions(this@LiveWallpaperBottomSheet, 1)(this) }
        // Bound to viewLifecycleOwner, so no state is delivered after the view and its binding are
        // destroyed.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { SheetActions(this, 0)(it) }
    }

    suspend fun setupMap(map: MapView?, configAndStyle: ConfigAndStyle) {
        // A missing MapView leaves nothing to style, so the call returns without suspending.
        if (map == null) return
        // suspendCoroutine turns the getMapAsync callback into a suspension that resumes with the
        // ready GoogleMap.
        val googleMap = suspendCoroutine<GoogleMap?> { continuation ->
            map.getMapAsync { continuation.resume(it) }
        }
        googleMap?.let {
            // A null style json keeps the map's default style.
            configAndStyle.mapStyle.json?.let { json -> it.setMapStyle(MapStyleOptions(json)) }
        }
    }

    /**
     * Moves the preview to the state's destination at the config's zoom. With no default
     * destination, the camera is left unchanged for this emission.
     */
    fun showPreviewLocation(state: LiveWallpaperBottomSheetState, binding: DialogLiveWallpaperBinding) {
        val position = state.destinationDefault ?: return
        binding.mapDefault.getMapAsync {
            // The zoom falls back to 13f when the config or its liveConfig is null.
            it.moveCamera(CameraUpdateFactory.newLatLngZoom(position, state.configAndStyleDefault?.liveConfig?.zoom ?: 13f))
        }
    }

    override fun onResume() {
        super.onResume()
        // The coroutine is tied to the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch {
            viewModel.loadState()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction()
    }

    fun onDefault(random: Boolean) {
        when {
            random -> {
                // The random preview checks no permission. dismissAllowingStateLoss also works
                // after the state is saved, where a plain dismiss would throw.
                dismissAllowingStateLoss()
                mainViewModel.goToLiveWallpaperPreviewRandom()
            }
            // Tracking needs location permission; without it the sheet stays open and the app
            // navigates to HomeState (the permission prompt) instead of the preview.
            requireContext().isLocationPermissionGranted() -> {
                dismissAllowingStateLoss()
                mainViewModel.goToLiveWallpaperPreview()
            }
            else -> mainViewModel.navigate(HomeState)
        }
    }

    /** The edit button: opens the settings screen for the shown config. */
    fun onEdit(configAndStyle: ConfigAndStyle) {
        dismissAllowingStateLoss()
        mainViewModel.goToLiveWallpaperSettings(configAndStyle.liveConfig.id)
    }

    fun dismissDialog() = dismissAllowingStateLoss()

    override fun onPause() {
        // Any exception from reaching the binding or pausing the map is logged instead of thrown,
        // so super.onPause still runs.
        try {
            withBinding {
                mapDefault.onPause()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.onPause()
    }
}
