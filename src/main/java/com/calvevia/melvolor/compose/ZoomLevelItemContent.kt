/*
 * Draws one lazy-list item per index: it looks up that zoom level, flags it selected when it
 * equals selectedLevel, and passes it to ZoomLevelCard.
 */
package com.calvevia.melvolor.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.ZoomLevelCard
import com.calvevia.melvolor.model.ZoomLevel

internal class ZoomLevelItemContent(
    private val levels: List<ZoomLevel>,
    private val selectedLevel: ZoomLevel,
    private val enabled: Boolean,
    private val onLevelSelected: (ZoomLevel) -> Unit,
    private val onClick: () -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val level = levels[index]
        val isSelected = level == selectedLevel

        // The onSelected lambda is remembered per callback and level, so it keeps its identity
        // across recompositions until either changes.
        ZoomLevelCard(
            level = level,
            isSelected = isSelected,
            enabled = enabled,
            onSelected = remember(onLevelSelected, level) { { onLevelSelected(level) } },
            onClick = onClick
        )
    }
}
