/*
 * Callback that hands each MapStyleType picked for the dark style to onSelectMapTypeDark on the
 * view model.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.MapStyleType

class DarkStyleMapTypeReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function1<MapStyleType, Unit> {
    override fun invoke(mapStyleType: MapStyleType) {
        viewModel.onSelectMapTypeDark(mapStyleType)
    }
}
