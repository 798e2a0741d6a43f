/*
 * Saves the chosen live-location colour to the settings repository, handing the write as a block
 * to i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import colour.ColourValue
import nc.i

internal class LiveLocationColourSetter(private val viewModel: LiveWallpaperSettingsViewModel) :
    (ColourValue) -> Unit {
    override fun invoke(envelope: ColourValue) {
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setLiveLocationColour(envelope)
        }
    }
}
