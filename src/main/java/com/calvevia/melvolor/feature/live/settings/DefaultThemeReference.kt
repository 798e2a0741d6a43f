/*
 * Parameterless callback that asks the view model to load community styles for
 * DisplayTheme.DEFAULT only.
 */
package com.calvevia.melvolor.feature.live.settings

import com.calvevia.melvolor.model.DisplayTheme

class DefaultThemeReference(
    private val viewModel: LiveWallpaperSettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadCommunityStyles(DisplayTheme.DEFAULT)
    }
}
