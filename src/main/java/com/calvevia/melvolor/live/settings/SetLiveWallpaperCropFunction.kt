/*
 * Saves whether the live wallpaper should be cropped, passing the flag to the settings repository
 * inside a block given to i.
 */
package com.calvevia.melvolor.live.settings

import androidx.lifecycle.viewModelScope
import nc.i

internal class SetLiveWallpaperCropFunction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : (Boolean) -> Unit {
    override fun invoke(crop: Boolean) {
        viewModel.viewModelScope.i {
            viewModel.settingsRepository.setLiveWallpaperCrop(crop)
        }
    }
}
