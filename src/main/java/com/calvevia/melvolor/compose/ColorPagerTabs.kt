/*
 * Emits one Tab per label, marks the tab whose index equals selectedTab, and sets selectedTab to
 * that index on click.
 */
package com.calvevia.melvolor.compose

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class ColorPagerTabs(
    private val labels: Array<String>,
    private val selectedTab: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        for ((index, label) in labels.withIndex()) {
            Tab(
                selected = selectedTab.value == index,
                onClick = remember(selectedTab, index) { TabSelectAction(index, selectedTab) },
                text = { TabLabelContent(label = label)() },
            )
        }
    }
}
