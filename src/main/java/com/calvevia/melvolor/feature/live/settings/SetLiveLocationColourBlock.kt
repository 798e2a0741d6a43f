/*
 * Builds a block that writes the chosen location dot colour's value into the live config through
 * updateConfig.
 */
package com.calvevia.melvolor.feature.live.settings

import kotlinx.coroutines.CoroutineScope
import locationcolour.LiveLocationType

fun setLiveLocationColourBlock(
    viewModel: LiveWallpaperSettingsViewModel,
    colour: LiveLocationType,
): suspend CoroutineScope.() -> Unit = {
    viewModel.updateConfig { config ->
        config.locationDotColour = colour.value
    }
}
