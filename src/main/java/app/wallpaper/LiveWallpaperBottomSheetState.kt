/*
 * Holds the wallpaper sheet's default and dark config, style and destinations, plus running and
 * dark-mode flags.
 */
package app.wallpaper

import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.domain.ConfigAndStyle

data class LiveWallpaperBottomSheetState(
    val configAndStyleDefault: ConfigAndStyle?,
    val configAndStyleDark: ConfigAndStyle?,
    val destinationDefault: LatLng?,
    val destinationDark: LatLng?,
    val isLiveWallpaperRunning: Boolean,
    val isDarkMode: Boolean
) {
    /**
     * True only while running with at least one config, e.g. running with only a dark config gives
     * true.
     */
    val isActive: Boolean
        get() = (configAndStyleDefault != null || configAndStyleDark != null) &&
                isLiveWallpaperRunning
}
