/*
 * Draws the selected-tab bar for a Material tab row. The bar is rounded and uses the theme's
 * secondary colour, and its height, side padding and corner radius come from AppTheme sizes. It
 * reads selectedIndex during composition, so it recomposes and moves whenever that state changes.
 */
package app.customise

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.styles.AppTheme

class TabIndicator(
    private val selectedIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(tabPositions: List<TabPosition>) {
        // tabIndicatorOffset is a member extension of TabRowDefaults, which is why the with block
        // is needed. An index outside tabPositions throws IndexOutOfBoundsException.
        with(TabRowDefaults) {
            Box(
                Modifier
                    .tabIndicatorOffset(tabPositions[selectedIndex.value])
                    .height(AppTheme.sizes.indicatorHeight)
                    .padding(horizontal = AppTheme.sizes.indicatorHorizontalPadding, vertical = 0.dp)
                    .background(
                        MaterialTheme.colors.secondary,
                        RoundedCornerShape(AppTheme.sizes.indicatorCornerRadius)
                    )
            )
        }
    }
}
