/*
 * Callback passing each selected ZoomLevel, unchanged, to onZoomLevelSelected on the view model.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.ZoomLevel

class ZoomLevelReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<ZoomLevel, Unit> {
    override fun invoke(zoomLevel: ZoomLevel) {
        viewModel.onZoomLevelSelected(zoomLevel)
    }
}
