/*
 * Private callable that forwards each chosen UpdateMode straight to the view model's
 * setUpdateMode, unchanged.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.UpdateMode

private class ComposeViewUpdateModeReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<UpdateMode, Unit> {
    override fun invoke(it: UpdateMode) {
        viewModel.setUpdateMode(it)
    }
}
