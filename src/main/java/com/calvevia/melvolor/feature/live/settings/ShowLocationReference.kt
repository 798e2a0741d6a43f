/*
 * Callback forwarding each show-location toggle value to the view model's setShowLocation.
 */
package com.calvevia.melvolor.feature.live.settings

class ShowLocationReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.setShowLocation(it)
    }
}
