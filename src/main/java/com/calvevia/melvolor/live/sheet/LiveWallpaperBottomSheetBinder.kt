/*
 * Fills a live-wallpaper dialog binding in one of two ways, chosen by which secondary constructor
 * built the object. The (sheet, state) argument order hands the binding to the sheet's
 * preview-location display. The (state, sheet) order sets up the default preview. That path shows
 * the map and edit button only for an active state, picks the dark or default config, starts map
 * setup in the sheet's lifecycle scope and wires the edit button to the same config.
 */
package com.calvevia.melvolor.live.sheet

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calvevia.melvolor.databinding.DialogLiveWallpaperBinding
import kotlinx.coroutines.launch
import app.wallpaper.LiveWallpaperBottomSheetState

/**
 * Binding action for the bottom sheet: mode 0 runs the onStart binding,
 * mode 1 sets up the default preview.
 */
class LiveWallpaperBottomSheetBinder private constructor(
    private val mode: Int,
    private val liveWallpaperBottomSheet: LiveWallpaperBottomSheet,
    private val state: LiveWallpaperBottomSheetState,
) : (DialogLiveWallpaperBinding) -> Unit {

    /**
     * Only the argument order tells the two constructors apart; swapping the arguments silently
     * switches the mode.
     */
    constructor(liveWallpaperBottomSheet: LiveWallpaperBottomSheet, state: LiveWallpaperBottomSheetState) :
        this(0, liveWallpaperBottomSheet, state)

    constructor(state: LiveWallpaperBottomSheetState, liveWallpaperBottomSheet: LiveWallpaperBottomSheet) :
        this(1, liveWallpaperBottomSheet, state)

    override fun invoke(binding: DialogLiveWallpaperBinding) {
        when (mode) {
            0 -> {
                liveWallpaperBottomSheet.showPreviewLocation(state, binding)
            }

            else -> {
                binding.mapDefault.isVisible = state.isActive
                // isInvisible keeps the image's layout space while hidden, so toggling the state
                // does not shift the surrounding layout.
                binding.ivDefault.isInvisible = state.isActive
                binding.fabDefaultEdit.isVisible = state.isActive
                if (state.isActive) {
                    val configAndStyle = if (state.isDarkMode) state.configAndStyleDark else state.configAndStyleDefault
                    // With a null config the map stays visible but is never set up, and the edit
                    // button gets no listener.
                    configAndStyle?.let {
                        liveWallpaperBottomSheet.lifecycleScope.launch {
                            liveWallpaperBottomSheet.setupMap(binding.mapDefault, it)
                        }
                        // it is the chosen config, not the view, which the listener's own
                        // parameter ignores.
                        binding.fabDefaultEdit.setOnClickListener { _ -> liveWallpaperBottomSheet.onEdit(it) }
                    }
                }
            }
        }
    }
}
