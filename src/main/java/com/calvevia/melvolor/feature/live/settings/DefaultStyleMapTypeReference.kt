/*
 * Callback that hands each MapStyleType picked for the default style to the view model's
 * onSelectMapType.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.MapStyleType

class DefaultStyleMapTypeReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<MapStyleType, Unit> {
    override fun invoke(mapStyleType: MapStyleType) {
        viewModel.onSelectMapType(mapStyleType)
    }
}
