/*
 * Saves the zoom level picked on the settings screen to the settings repository, running
 * setZoomLevel in a block given to i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.ZoomLevel
import nc.i

internal class ZoomLevelSelectedFunction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : (ZoomLevel) -> Unit {
    override fun invoke(zoomLevel: ZoomLevel) {
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setZoomLevel(zoomLevel)
        }
    }
}
