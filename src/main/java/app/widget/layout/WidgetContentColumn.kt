/*
 * Chooses which widget layout to draw from the widget's status and size.
 */
package app.widget.layout

import androidx.compose.runtime.Composable
import androidx.glance.layout.ColumnScope

import com.calvevia.melvolor.live.widget.WidgetFontStyle
import com.calvevia.melvolor.live.widget.WidgetSize
import com.calvevia.melvolor.live.widget.WidgetStatus

internal class WidgetContentColumn(
    private val state: WidgetState,
    private val size: WidgetSize,
    private val fontStyle: WidgetFontStyle
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only an active status reaches the size-specific layouts, which also take the font style;
        // every other status gets a layout that takes the size instead.
        when {
            state.status == WidgetStatus.ACTIVE -> {
                when (size) {
                    WidgetSize.SMALL -> SmallWidgetLayout(state, fontStyle)
                    WidgetSize.MEDIUM -> MediumWidgetLayout(state, fontStyle)
                    WidgetSize.LARGE -> LargeWidgetLayout(state, fontStyle)
                }
            }

            else -> {
                // Loading and error have their own layouts, and every remaining status, inactive
                // included, falls through to the inactive layout.
                when (state.status) {
                    WidgetStatus.LOADING -> LoadingWidgetLayout(size)
                    WidgetStatus.ERROR -> ErrorWidgetLayout(state, size)
                    else -> InactiveWidgetLayout(state, size)
                }
            }
        }
    }
}
