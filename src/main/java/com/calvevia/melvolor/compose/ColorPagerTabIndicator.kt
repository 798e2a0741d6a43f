/*
 * Draws the selection indicator of a tab row: a rounded bar in the theme's secondary colour,
 * placed under the selected tab. Reading selectedTab.value here makes the indicator recompose when
 * the selection changes.
 */
package com.calvevia.melvolor.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import dimens.dimensions

internal class ColorPagerTabIndicator(private val selectedTab: MutableState<Int>) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        val composer = currentComposer
        Box(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[selectedTab.value])
                .height(composer.dimensions().indicatorHeight)
                .padding(
                    horizontal = composer.dimensions().indicatorPadding
                )
                .background(
                    color = MaterialTheme.colors.secondary,
                    shape = RoundedCornerShape(composer.dimensions().cornerRadius)
                )
        )
    }
}
