/*
 * Lays out the medium widget's normal state inside a caller's column: a one-line bold centred
 * title, a one-line monospace coordinate line, then the WidgetButtons footer. It follows the large
 * layout but drops the optional update line and limits the title to a single line, with tighter
 * 2dp and 8dp gaps.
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
import androidx.glance.semantics.semantics
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

import com.calvevia.melvolor.live.widget.WidgetFontStyle

/**
 * Sizes and font choices are fixed at construction. titleFontSize and bodyFontSize are used as
 * given, with no per-size scaling in this class.
 */
internal class MediumWidgetContent(
    private val footerPadding: Float,
    private val titleFontSize: TextUnit,
    private val bodyFontSize: TextUnit,
    private val fontStyle: WidgetFontStyle,
    private val title: String,
    private val data: WidgetState
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Colours are read from GlanceTheme inside the composable, so they follow whichever theme
        // is current when the content is composed.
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
            maxLines = 1
        )

        Spacer(GlanceModifier.height(2.dp))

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

        // Buttons
        Spacer(GlanceModifier.height(8.dp))
        // footerPadding is turned into dp at the call, so a value of 8f gives 8.dp.
        WidgetButtons(footerPadding.dp)
    }
}
