/*
 * Draws a row of three round Glance buttons, each running a callback action when tapped: refresh,
 * save and open maps. buttonSize sets each button's square side in dp, and iconSpacing is passed
 * unchanged to the icon drawn inside each button.
 */
package app.widget.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.calvevia.melvolor.live.widget.OpenMapsAction
import com.calvevia.melvolor.live.widget.RefreshAction
import com.calvevia.melvolor.live.widget.SaveAction

internal class WidgetButtonsRow(
    private val buttonSize: Float,
    private val iconSpacing: Float
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A corner radius of half the side turns the square into a circle; with buttonSize 48 the
        // radius is 24 dp.
        Box(
            modifier = GlanceModifier
                .size(buttonSize.dp)
                .background(GlanceTheme.colors.primaryContainer)
                .cornerRadius((buttonSize / 2).dp)
                .clickable(actionRunCallback<RefreshAction>()),
            contentAlignment = Alignment.Center
        ) {
            RefreshIcon(iconSpacing)
        }
        // Fixed 16 dp gaps separate the buttons, so the row is three buttons plus 32 dp wide, for
        // example 3 × 48 + 32 = 176 dp.
        Spacer(GlanceModifier.width(16.dp))
        Box(
            modifier = GlanceModifier
                .size(buttonSize.dp)
                .background(GlanceTheme.colors.secondaryContainer)
                .cornerRadius((buttonSize / 2).dp)
                .clickable(actionRunCallback<SaveAction>()),
            contentAlignment = Alignment.Center
        ) {
            SaveIcon(iconSpacing)
        }
        Spacer(GlanceModifier.width(16.dp))
        Box(
            modifier = GlanceModifier
                .size(buttonSize.dp)
                .background(GlanceTheme.colors.secondaryContainer)
                .cornerRadius((buttonSize / 2).dp)
                .clickable(actionRunCallback<OpenMapsAction>()),
            contentAlignment = Alignment.Center
        ) {
            OpenMapsButtonIcon(iconSpacing)
        }
    }
}
