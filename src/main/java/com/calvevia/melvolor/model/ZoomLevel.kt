/*
 * Maps six named levels to map zoom values from 3 to 18, spaced three apart, and snaps any zoom
 * value to the nearest level. Every level shares the same title and summary string resources.
 */
package com.calvevia.melvolor.model

import androidx.annotation.StringRes
import app.map2.StringResources
import kotlin.math.abs

enum class ZoomLevel(
    @StringRes val zoomValue: Float,
    val title: Int,
    val description: Int
) {
    GLOBAL(
        zoomValue = 3f,
        title = StringResources.live_wallpaper_zoom_title,
        description = StringResources.live_wallpaper_zoom_summary
    ),
    COUNTRY(
        zoomValue = 6f,
        title = StringResources.live_wallpaper_zoom_title,
        description = StringResources.live_wallpaper_zoom_summary
    ),
    REGION(
        zoomValue = 9f,
        title = StringResources.live_wallpaper_zoom_title,
        description = StringResources.live_wallpaper_zoom_summary
    ),
    CITY(
        zoomValue = 12f,
        title = StringResources.live_wallpaper_zoom_title,
        description = StringResources.live_wallpaper_zoom_summary
    ),
    NEIGHBORHOOD(
        zoomValue = 15f,
        title = StringResources.live_wallpaper_zoom_title,
        description = StringResources.live_wallpaper_zoom_summary
    ),
    STREET(
        zoomValue = 18f,
        title = StringResources.live_wallpaper_zoom_title,
        description = StringResources.live_wallpaper_zoom_summary
    );

    companion object {
        /**
         * Picks the entry closest to the given zoom. For example, 10.4 is 1.4 from REGION and 1.6
         * from CITY, so it gives REGION. On a tie, minByOrNull keeps the earlier entry, so 7.5
         * gives COUNTRY.
         */
        fun fromZoomValue(zoomValue: Float): ZoomLevel {
            return entries.minByOrNull { abs(it.zoomValue - zoomValue) } ?: CITY
        }

        /**
         * Returns the levels in declaration order, which is also ascending zoom.
         */
        fun getAllLevels(): List<ZoomLevel> = entries
    }
}
