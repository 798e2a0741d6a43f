/*
 * Draws a Compose setup screen for a home-screen widget, with a status card, a background-style
 * picker, a font-style picker, and Add and Cancel buttons. Every composable here is stateless: the
 * current choices come in as parameters and each tap only calls a callback, so the caller must
 * store the new value and recompose for the radio or border to move. WidgetConfigurationScreen
 * stacks StatusSection, BackgroundStylePicker and FontStylePicker. Each picker draws one option
 * per enum entry, and the background options embed WidgetPreviewBox drawn with the current font
 * choice.
 */
package app.widget.layout

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle
import com.calvevia.melvolor.live.widget.WidgetFontStyle

/**
 * Draws one selectable row. The RadioButton and the whole row both call the same onClick, so
 * tapping either selects it. The border turns the primary colour when selected and a faint
 * onSurface otherwise.
 */
@Composable
fun BackgroundStyleOption(backgroundStyle: WidgetBackgroundStyle, fontStyle: WidgetFontStyle, selected: Boolean, onClick: () -> Unit) {
    val borderColour = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(0.2f)
    // Clip comes before background so the surface fill is rounded. Clickable comes before padding
    // so the padded area is part of the touch target and the ripple stays inside the rounded clip.
    val rowModifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colors.surface).border(2.dp, borderColour, RoundedCornerShape(12.dp)).clickable(onClick = onClick).padding(12.dp)
    Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected, onClick)
        Spacer(Modifier.width(12.dp))
        WidgetPreviewBox(backgroundStyle, fontStyle)
        Spacer(Modifier.width(12.dp))
        // The weight makes the text column take whatever width is left after the radio, the two
        // 12dp spacers and the 64dp preview.
        Column(Modifier.weight(1f)) {
            Text(
                when (backgroundStyle) {
                    WidgetBackgroundStyle.TRANSPARENT -> "Transparent"
                    WidgetBackgroundStyle.SEMI_TRANSPARENT -> "Semi-transparent"
                    WidgetBackgroundStyle.SOLID -> "Solid"
                },
                color = MaterialTheme.colors.onSurface, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.body1
            )
            Text(
                when (backgroundStyle) {
                    WidgetBackgroundStyle.TRANSPARENT -> "No background, content only"
                    // This caption matches the 0.7f alpha that WidgetPreviewBox applies to the
                    // semi-transparent preview.
                    WidgetBackgroundStyle.SEMI_TRANSPARENT -> "70% opacity overlay"
                    WidgetBackgroundStyle.SOLID -> "Full background color"
                },
                color = MaterialTheme.colors.onSurface.copy(0.6f), style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * Lists the options in enum declaration order, spaced 8dp apart. An option counts as selected when
 * it equals backgroundStyle, so exactly one is marked if the value is one of the entries.
 */
@Composable
fun BackgroundStylePicker(
    backgroundStyle: WidgetBackgroundStyle,
    fontStyle: WidgetFontStyle,
    onBackgroundStyleChange: (WidgetBackgroundStyle) -> Unit
) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start
) {
    // Each lambda captures its own `style`, so a tap reports that option's value and not the
    // current selection.
    WidgetBackgroundStyle.entries.forEach { style ->
        BackgroundStyleOption(
            style,
            fontStyle,
            style == backgroundStyle,
            { onBackgroundStyleChange(style) }
        )
    }
}

/**
 * Draws one font tile. The caller must supply the modifier, because that is how FontStylePicker
 * hands each tile its share of the row's width.
 */
@Composable
fun FontStyleOption(
    fontStyle: WidgetFontStyle,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val borderColour = if (selected) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface.copy(0.2f)
    // The order of this chain matches the background row, so rounding, fill and touch area behave
    // the same. The only difference is the larger 16dp padding.
    val rowModifier = modifier
        .clip(RoundedCornerShape(12.dp))
        .background(MaterialTheme.colors.surface)
        .border(2.dp, borderColour, RoundedCornerShape(12.dp))
        .clickable(onClick = onClick)
        .padding(16.dp)

    Column(rowModifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "Aa",
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colors.onSurface,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = when (fontStyle) {
                WidgetFontStyle.SANS_SERIF -> FontFamily.SansSerif
                WidgetFontStyle.SERIF -> FontFamily.Serif
            }
        )
        Text(
            text = when (fontStyle) {
                WidgetFontStyle.SANS_SERIF -> "Sans Serif"
                WidgetFontStyle.SERIF -> "Serif"
            },
            color = MaterialTheme.colors.onSurface,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
            style = MaterialTheme.typography.caption
        )
    }
}

/**
 * Modifier.weight exists only inside a RowScope, so it is created here and passed down. With two
 * entries, each tile gets half of the row width minus the single 12dp gap.
 */
@Composable
fun FontStylePicker(fontStyle: WidgetFontStyle, onFontStyleChange: (WidgetFontStyle) -> Unit) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(12.dp),
    verticalAlignment = Alignment.Top
) {
    WidgetFontStyle.entries.forEach { style ->
        FontStyleOption(
            style,
            style == fontStyle,
            { onFontStyleChange(style) },
            Modifier.weight(1f)
        )
    }
}

/**
 * Shows a status card for the wallpaper and, on newer platforms, for notifications. Only the
 * notification row can trigger an action.
 */
@Composable
fun StatusSection(notificationsEnabled: Boolean, wallpaperActive: Boolean, onEnableNotifications: () -> Unit) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(MaterialTheme.colors.surface)
        .padding(16.dp)
) {
    // The wallpaper line is always shown: a green check when active, an amber warning when not.
    Row(Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            if (wallpaperActive) "✓" else "⚠",
            color = if (wallpaperActive) Color(0xFF4CAF50) else Color(0xFFFFA000),
            fontSize = 16.sp
        )
        Spacer(Modifier.width(8.dp))
        Text(if (wallpaperActive) "Live wallpaper is active" else "Live wallpaper not set", color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
    }
    // Notification status only matters where the runtime permission exists
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Below API 33 this row is left out, and notificationsEnabled and onEnableNotifications
        // are then unused.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                if (notificationsEnabled) "✓" else "⚠",
                color = if (notificationsEnabled) Color(0xFF4CAF50) else Color(0xFFFFA000),
                fontSize = 16.sp
            )
            Spacer(Modifier.width(8.dp))
            if (notificationsEnabled) {
                Text("Notifications enabled", color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
            } else {
                // When notifications are disabled, the weight on the label pushes the Enable
                // button to the row's end. When they are enabled, the button is not drawn.
                Text("Notifications disabled", color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2, modifier = Modifier.weight(1f))
                Button(
                    onClick = onEnableNotifications,
                    content = { Text("Enable") }
                )
            }
        }
    }
}

/**
 * Lays out the whole screen. The background is set before the inset padding so it also fills
 * behind the system bars. The inset padding comes before verticalScroll so scrolling stays inside
 * the safe area. The 24dp padding comes after the scroll, so it scrolls along with the content.
 */
@Composable
fun WidgetConfigurationScreen(
    notificationsEnabled: Boolean,
    wallpaperActive: Boolean,
    selectedBackgroundStyle: WidgetBackgroundStyle,
    selectedFontStyle: WidgetFontStyle,
    onBackgroundStyleChange: (WidgetBackgroundStyle) -> Unit,
    onFontStyleChange: (WidgetFontStyle) -> Unit,
    onAddWidget: () -> Unit,
    onCancel: () -> Unit,
    onRequestPermission: () -> Unit
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .background(MaterialTheme.colors.background)
        .windowInsetsPadding(WindowInsets.safeDrawing)
        .verticalScroll(rememberScrollState())
        .padding(24.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    Text(
        text = "Widget Setup",
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.colors.onBackground,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h5
    )
    // This is the only centred text. The section headings below use fillMaxWidth so they stay
    // start-aligned, even though the column centres its children.
    Text(
        text = "Control your live wallpaper from your home screen",
        modifier = Modifier.padding(bottom = 24.dp),
        color = MaterialTheme.colors.onSurface.copy(0.7f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body2
    )
    // The status card's Enable button is wired to onRequestPermission.
    StatusSection(notificationsEnabled, wallpaperActive, onRequestPermission)
    Spacer(Modifier.height(24.dp))
    Text(
        text = "Background Style",
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        color = MaterialTheme.colors.onBackground,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.subtitle1
    )
    // The current font choice is passed here as well, so the background previews redraw whenever
    // the font changes.
    BackgroundStylePicker(selectedBackgroundStyle, selectedFontStyle, onBackgroundStyleChange)
    Spacer(Modifier.height(24.dp))
    Text(
        text = "Font Style",
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        color = MaterialTheme.colors.onBackground,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.subtitle1
    )
    // Font changes go out through onFontStyleChange and come back in as selectedFontStyle, which
    // updates both this picker and the background previews.
    FontStylePicker(selectedFontStyle, onFontStyleChange)
    Spacer(Modifier.height(32.dp))
    // Neither button reads or checks the current selections. The caller must use the values it
    // already holds when onAddWidget fires.
    Button(
        onClick = onAddWidget,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        content = { Text("Add Widget") }
    )
    Button(
        onClick = onCancel,
        modifier = Modifier.fillMaxWidth(),
        content = { Text("Cancel") }
    )
}

/**
 * Draws a 64dp thumbnail of the widget. It combines a grey checkerboard, which stands in for a
 * wallpaper, a 60dp card filled in the chosen background style, and sample text in the chosen
 * font.
 */
@Composable
fun WidgetPreviewBox(backgroundStyle: WidgetBackgroundStyle, fontStyle: WidgetFontStyle) {
    // Transparent leaves the checkerboard fully visible, semi-transparent lets it show faintly,
    // and solid hides it under the card.
    val previewBackgroundColor = when (backgroundStyle) {
        WidgetBackgroundStyle.TRANSPARENT -> Color.Transparent
        WidgetBackgroundStyle.SEMI_TRANSPARENT -> MaterialTheme.colors.surface.copy(0.7f)
        WidgetBackgroundStyle.SOLID -> MaterialTheme.colors.surface
    }
    val previewFontFamily = when (fontStyle) {
        WidgetFontStyle.SANS_SERIF -> FontFamily.SansSerif
        WidgetFontStyle.SERIF -> FontFamily.Serif
    }
    // The light grey fill matches the lighter checker cell, so the rounded corner area blends in
    // once it is clipped.
    Box(Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)).background(Color(0xFFE0E0E0)), contentAlignment = Alignment.Center) {
        // 4x4 checkerboard behind the preview
        Column {
            // Four rows of four 16dp cells fill exactly 64dp, so the checkerboard covers the outer
            // box.
            repeat(4) { row ->
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    repeat(4) { col ->
                        val cellColor = if ((row + col) % 2 == 0) Color(0xFFC0C0C0) else Color(0xFFE0E0E0)
                        Box(Modifier.size(16.dp).background(cellColor))
                    }
                }
            }
        }
        // Centred 4dp smaller than the outer box, this leaves a 2dp checkered rim visible around
        // the card in every style.
        Box(Modifier.size(60.dp).clip(RoundedCornerShape(6.dp)).background(previewBackgroundColor), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Only the name line uses the chosen font. The line beneath it is always
                // monospace, whatever fontStyle is.
                Text("Tokyo", color = MaterialTheme.colors.onSurface, fontSize = 10.sp, fontWeight = FontWeight.Bold, fontFamily = previewFontFamily)
                Text("35.68°", color = MaterialTheme.colors.onSurface.copy(0.7f), fontSize = 7.sp, fontFamily = FontFamily.Monospace)
            }
        }
    }
}
