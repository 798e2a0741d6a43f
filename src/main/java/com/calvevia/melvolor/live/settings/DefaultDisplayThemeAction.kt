/*
 * Sets the settings view model's display theme to DEFAULT each time this no-argument action is
 * invoked.
 */
package com.calvevia.melvolor.live.settings

import com.calvevia.melvolor.model.DisplayTheme

internal class DefaultDisplayThemeAction(
    private val viewModel: LiveWallpaperSettingsViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setDisplayTheme(DisplayTheme.DEFAULT)
    }
}
