/*
 * Callback forwarding each random-location toggle value to setRandomLocationEnabled on the view
 * model.
 */
package com.calvevia.melvolor.feature.live.settings

class RandomLocationReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.setRandomLocationEnabled(it)
    }
}
