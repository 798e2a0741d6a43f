/*
 * Callback passing each chosen location dot colour Envelope to the view model's
 * setLiveLocationColour.
 */
package com.calvevia.melvolor.feature.live.settings

import color.Envelope

class ShowLocationDotColorReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<Envelope, Unit> {
    override fun invoke(it: Envelope) {
        viewModel.setLiveLocationColour(it)
    }
}
