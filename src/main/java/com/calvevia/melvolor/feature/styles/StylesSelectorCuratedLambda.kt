/*
 * Selection handler that discards its argument and always forwards the curated type to the wrapped
 * callback.
 */
package com.calvevia.melvolor.feature.styles

import com.calvevia.melvolor.model.MapStyleType

internal class StylesSelectorCuratedLambda(
    private val onSelected: (MapStyleType) -> Unit
) : (MapStyleType) -> Unit {
    override fun invoke(style: MapStyleType) {
        onSelected(MapStyleType.CURATED)
    }
}
