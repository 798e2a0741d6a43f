/*
 * Lays out the small widget's normal state inside a caller's column: a bold centred title of up to
 * two lines, a one-line monospace coordinate line and the WidgetButtons footer. Unlike the medium
 * and large layouts, the title's spoken description is the title string itself, not the
 * location-name text from WidgetSemanticsDescription.kt.
 */
package app.widget.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.calvevia.melvolor.live.widget.WidgetFontStyle

internal class SmallWidgetContent(
    private val footerPadding: Float,
    private val titleFontSize: TextUnit,
    private val bodyFontSize: TextUnit,
    private val fontStyle: WidgetFontStyle,
    private val title: String,
    private val data: WidgetState
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val textColor = GlanceTheme.colors.onSurface
        val secondaryTextColor = GlanceTheme.colors.onSurfaceVariant

        // The semantics lambda is keyed on title, not data, so a change in data alone keeps the
        // same description.
        Text(
            text = title,
            modifier = GlanceModifier
                .semantics(
                    properties = remember(title) { { contentDescription = title } }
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

        // Gaps are 2dp after the title and 6dp before the buttons, the smallest of the three
        // layouts.
        Spacer(GlanceModifier.height(2.dp))

        // Coordinate display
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
                fontFamily = androidx.glance.text.FontFamily.Monospace
            ),
            maxLines = 1
        )

        // Buttons
        Spacer(GlanceModifier.height(6.dp))
        // footerPadding is converted to dp here, as in the other layouts.
        WidgetButtons(footerPadding.dp)
    }
}
