/*
 * Turns a tapped map style into a view-model call and tags it with the default or dark theme,
 * based on the stored preference number.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.feature.live.settings.onSelectMapStyle
import com.calvevia.melvolor.model.DisplayTheme
import com.calvevia.melvolor.model.domain.MapStyle

/**
 * As a (MapStyle) -> Unit, an instance can be passed wherever a style-click callback is expected.
 */
class MapStyleSelectAction(
    private val activity: LiveWallpaperSettingsActivity,
    private val preference: Int
) : (MapStyle) -> Unit {
    override fun invoke(selectedMapStyle: MapStyle) {
        val viewModel = activity.viewModel
        // 0 selects the default theme, any other value the dark one
        val theme = if (preference == 0) DisplayTheme.DEFAULT else DisplayTheme.DARK
        viewModel.onSelectMapStyle(selectedMapStyle, theme)
    }
}
