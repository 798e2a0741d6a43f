/*
 * Selection handler that ignores the type it receives and always reports community to the wrapped
 * callback.
 */
package com.calvevia.melvolor.feature.styles

import com.calvevia.melvolor.model.MapStyleType

internal class StylesSelectorCommunityLambda(
    private val onSelected: (MapStyleType) -> Unit
) : (MapStyleType) -> Unit {
    override fun invoke(style: MapStyleType) {
        onSelected(MapStyleType.COMMUNITY)
    }
}
