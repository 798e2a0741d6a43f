/*
 * Callback forwarding each pulse toggle value to setPulseEnabled on the view model.
 */
package com.calvevia.melvolor.feature.live.settings

class PulseReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.setPulseEnabled(it)
    }
}
