/*
 * Saves the selected normal map style through setMapStyle, separate from the dark-mode style, by
 * handing the write to i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.MapStyleType
import nc.i

internal class SelectMapStyleFunction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : (MapStyleType) -> Unit {
    override fun invoke(mapStyleType: MapStyleType) {
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setMapStyle(mapStyleType)
        }
    }

}
