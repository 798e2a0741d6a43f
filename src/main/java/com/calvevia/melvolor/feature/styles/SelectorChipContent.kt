/*
 * Wraps a SelectorChip call in a no-argument composable lambda, holding the chip's arguments until
 * composition runs it and adding no logic of its own.
 */
package com.calvevia.melvolor.feature.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calvevia.melvolor.model.MapStyleType

internal class SelectorChipContent(
    private val modifier: Modifier,
    private val labelRes: Int,
    private val selected: Boolean,
    private val onSelected: (MapStyleType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SelectorChip(
            modifier = modifier,
            labelRes = labelRes,
            selected = selected,
            onSelected = onSelected
        )
    }
}
