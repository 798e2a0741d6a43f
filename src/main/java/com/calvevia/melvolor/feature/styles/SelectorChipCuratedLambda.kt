/*
 * Click handler that reports the curated style type to the selection callback.
 */
package com.calvevia.melvolor.feature.styles

import com.calvevia.melvolor.model.MapStyleType

internal class SelectorChipCuratedLambda(
    private val onSelected: (MapStyleType) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelected(MapStyleType.CURATED)
    }
}
