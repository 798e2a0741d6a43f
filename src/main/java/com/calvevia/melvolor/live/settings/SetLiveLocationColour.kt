/*
 * Copies the colour's value into the live config's location dot colour.
 */
package com.calvevia.melvolor.live.settings

import colours.ColourValue

suspend fun LiveWallpaperSettingsViewModel.setLiveLocationColour(colour: ColourValue) {
    withLiveConfig { it.locationDotColour = colour.value }
}
