/*
 * Callback forwarding each parallax toggle value to the view model's setParallaxEnabled,
 * unchanged.
 */
package com.calvevia.melvolor.feature.live.settings

class ParallaxReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.setParallaxEnabled(it)
    }
}
