/*
 * Saves whether random locations are enabled, passing the flag to setRandomEnabled inside a block
 * given to i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import nc.i

internal class SetRandomLocationEnabledFunction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : (Boolean) -> Unit {

    override fun invoke(randomLocation: Boolean){
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setRandomEnabled(randomLocation)
        }
    }

}
