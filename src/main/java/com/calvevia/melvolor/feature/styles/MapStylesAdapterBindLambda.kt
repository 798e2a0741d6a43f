/*
 * Runs once a map is handed to a style row and chooses how that map is set up from the row's
 * MapStyle, either through UpdateMapAction or by a single call to g on the map.
 */
package com.calvevia.melvolor.feature.styles

import com.calvevia.melvolor.model.domain.MapStyle
import m3.b_2
import viewholder.StyleViewHolder

internal class MapStylesAdapterBindLambda(
    private val adapter: MapStylesAdapter,
    private val holder: StyleViewHolder,
    private val style: MapStyle
) : (b_2) -> Unit {
    override fun invoke(map: b_2) {
        UpdateMapAction(
            map = map,
            holder = holder,
            style = style
        ).run {
            // Checks run in order, so a community style is never treated as satellite or terrain;
            // a style matching none of the checks gets the same UpdateMapAction call as community.
            when {
                style.isCommunity() -> invoke()
                style.isSatellite() -> {
                    // Satellite (2) and terrain (3) bypass UpdateMapAction, so g(1) is not called
                    // and no StyleUpdateTask is posted for them.
                    map.g(2)
                }

                style.isTerrain() -> {
                    map.g(3)
                }

                else -> {
                    invoke()
                }
            }
        }
    }
}
