/*
 * Renders the widget's failure state inside a caller's column. It shows an error-coloured message
 * sized by widget size and, except on small widgets, a round tappable box that runs
 * RefreshWidgetAction. The message's spoken text comes from widgetSemanticsDescription(widgetData,
 * size), not from the message itself.
 */
package app.widget.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.calvevia.melvolor.live.widget.RefreshWidgetAction
import com.calvevia.melvolor.live.widget.WidgetSize

internal class ErrorWidgetContent(
    private val widgetData: WidgetState,
    private val size: WidgetSize,
    private val boxSize: Float,
    private val boxPadding: Float,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A null error falls back to a fixed generic message.
        val errorText = widgetData.error ?: "Unable to load widget data"

        val textColor = GlanceTheme.colors.error

        // Text grows one step per size, e.g. a MEDIUM widget gets 12.sp.
        val fontSize = when (size) {
            WidgetSize.SMALL -> 11.sp
            WidgetSize.MEDIUM -> 12.sp
            WidgetSize.LARGE -> 13.sp
        }
        // Large widgets allow two lines of error text and the others one. The semantics lambda is
        // remembered keyed on widgetData and size, so it is rebuilt only when either changes.
        Text(
            text = errorText,
            modifier = GlanceModifier.semantics(
                properties = remember(widgetData, size) {
                    { widgetSemanticsDescription(widgetData, size) }
                }
            ),
            style = TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium
            ),
            maxLines = if (size == WidgetSize.LARGE) 2 else 1
        )

        // Retry button, not shown on small widgets
        if (size != WidgetSize.SMALL) {
            Spacer(GlanceModifier.height(8.dp))
            val iconBackgroundColor = GlanceTheme.colors.primaryContainer
            // A corner radius of half the side turns the square into a circle, e.g. boxSize 40
            // gives a 40dp box with 20dp corners. Clicking it runs RefreshWidgetAction with an
            // empty parameter set.
            Box(
                modifier = GlanceModifier
                    .size(boxSize.dp)
                    .background(iconBackgroundColor)
                    .cornerRadius((boxSize / 2).dp)
                    .clickable(actionRunCallback<RefreshWidgetAction>(actionParametersOf())),
                contentAlignment = Alignment.Center
            ) {
                // boxPadding is passed on unchanged to ErrorRetryIcon.
                ErrorRetryIcon(boxPadding)
            }
        }
    }
}
