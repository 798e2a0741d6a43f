/*
 * Lays out the large widget's normal state inside a caller's column. It stacks a bold centred
 * title of up to two lines, a monospace coordinate line, an optional "Updated" line and then the
 * WidgetButtons footer. Colours come from GlanceTheme, onSurface for the title and
 * onSurfaceVariant for the rest. Each text carries its own content description, built by the
 * helpers in WidgetSemanticsDescription.kt and remembered per data value.
 */
package app.widget.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.semantics.semantics
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.calvevia.melvolor.live.widget.WidgetFontStyle

/**
 * All layout values arrive through the constructor, and the class keeps no state of its own
 * between calls.
 */
internal class LargeWidgetContent(
    private val fontStyle: WidgetFontStyle,
    private val titleFontSize: TextUnit,
    private val data: WidgetState,
    private val title: String,
    private val bodyFontSize: TextUnit,
    private val showUpdated: Boolean,
    private val footerPadding: Float
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val textColor = GlanceTheme.colors.onSurface
        val secondaryTextColor = GlanceTheme.colors.onSurfaceVariant

        // Title
        Text(
            text = title,
            modifier = GlanceModifier
                .semantics(
                    properties = remember(data) { { widgetSemanticsDescriptionTitle(data) } }
                ),
            style = TextStyle(
                color = textColor,
                fontSize = titleFontSize,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                fontFamily = getFontFamily(fontStyle)
            ),
            maxLines = 2
        )

        // Gaps differ per layout: here 4dp after the title, 2dp before the update line and 10dp
        // before the buttons, against 2dp and 8dp in the medium layout.
        Spacer(GlanceModifier.height(4.dp))

        // Coordinates
        Text(
            text = data.coordinates,
            modifier = GlanceModifier.semantics(
                properties = remember(data) { { widgetSemanticsDescription(data) } }
            ),
            style = TextStyle(
                color = secondaryTextColor,
                fontSize = bodyFontSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily.Monospace
            ),
            maxLines = 1
        )

        // When showUpdated is false, the update line and its 2dp spacer are both left out, so only
        // the 10dp gap sits before the buttons. The update line uses a fixed 11.sp rather than
        // bodyFontSize.
        if (showUpdated) {
            Spacer(GlanceModifier.height(2.dp))
            // Subtle update indicator
            Text(
                text = "Updated ${data.lastUpdated}",
                modifier = GlanceModifier.semantics(
                    properties = remember(data) { { widgetSemanticsDescriptionUpdated(data) } }
                ),
                style = TextStyle(
                    color = secondaryTextColor,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace
                ),
                maxLines = 1
            )
        }

        // Buttons
        Spacer(GlanceModifier.height(10.dp))
        // footerPadding is converted from a plain Float to dp here, e.g. 12f becomes 12.dp.
        WidgetButtons(footerPadding.dp)
    }
}
