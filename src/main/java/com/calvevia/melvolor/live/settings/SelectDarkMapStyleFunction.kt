/*
 * Saves the map style chosen for dark mode through setMapStyleDark, kept apart from the normal
 * style; the write runs in a block given to i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.MapStyleType
import nc.i

internal class SelectDarkMapStyleFunction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : (MapStyleType) -> Unit {
    override fun invoke(mapStyleType: MapStyleType) {
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setMapStyleDark(mapStyleType)
        }
    }

}
