/*
 * Saves the update mode picked on the settings screen to the settings repository, handing the
 * write as a block to i on the view model's scope.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import com.calvevia.melvolor.model.UpdateMode
import nc.i

internal class UpdateModeSelectedFunction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : (UpdateMode) -> Unit {

    override fun invoke(updateMode: UpdateMode) {
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setUpdateMode(updateMode)
        }
    }
}
