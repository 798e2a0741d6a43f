/*
 * Callback passing each crop toggle value straight to setLiveWallpaperCrop on the view model.
 */
package com.calvevia.melvolor.feature.live.settings

class LiveWallpaperCropReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.setLiveWallpaperCrop(it)
    }
}
