/*
 * Saves whether the location is shown, sending the flag to setShowLocation inside a block given to
 * i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import nc.i

internal class SetShowLocationFunction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setShowLocation(enabled)
        }
    }
}
