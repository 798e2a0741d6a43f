/*
 * Draws a rounded, secondary-colored tab indicator under the selected tab. It reads the index from
 * a shared MutableState, so any write to that state moves the indicator on the next composition.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

class TabIndicatorContent(
    private val selectedIndex: MutableState<Int>
) {
    /**
     * Because invoke is an operator, an instance can be called like a function that takes the tab
     * positions.
     */
    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>
    ) {
        Box(
            Modifier
                .tabIndicatorOffset(tabPositions[selectedIndex.value])
                .height(AppTheme.dimens.tabIndicatorHeight)
                .padding(horizontal = AppTheme.dimens.tabIndicatorPadding)
                .background(
                    color = MaterialTheme.colors.secondary,
                    shape = RoundedCornerShape(AppTheme.dimens.tabIndicatorCorner)
                )
        )
    }

}
