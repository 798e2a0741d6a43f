/*
 * Defers a StylesSelector call into a no-argument composable lambda, passing the current style
 * type and the selection callback through unchanged.
 */
package com.calvevia.melvolor.feature.styles

import androidx.compose.runtime.Composable
import com.calvevia.melvolor.model.MapStyleType

internal class StylesSelectorContent(
    private val type: MapStyleType,
    private val onSelected: (MapStyleType) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StylesSelector(
            type = type,
            onSelected = onSelected
        )
    }
}
