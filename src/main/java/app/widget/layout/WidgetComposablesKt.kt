/*
 * Glance composables that lay out a home-screen widget for each display size and status.
 * WidgetContent reads LocalSize and sorts the widget into SMALL, MEDIUM or LARGE. It then builds
 * the background and padding and passes the Column scope to WidgetContentColumn. The Small, Medium
 * and Large layouts each clean up the location name and pick text and button sizes from the widget
 * height. Each passes these to a content builder, whose result is then invoked with the Column
 * scope as receiver. The status layouts and the icon composables load drawables through
 * safeImageProvider so that a bad resource falls back to a circle icon.
 */
@file:JvmName("WidgetComposablesKt")

package app.widget.layout

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.semantics.semantics
import androidx.glance.text.FontFamily
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.calvevia.melvolor.R
import com.calvevia.melvolor.feature.main.MainActivity
import com.calvevia.melvolor.live.widget.WidgetBackgroundStyle
import com.calvevia.melvolor.live.widget.WidgetFontStyle
import com.calvevia.melvolor.live.widget.WidgetSize
import com.calvevia.melvolor.live.widget.WidgetStatus
import timber.log.Timber

@Composable
public fun ErrorWidgetLayout(state: WidgetState, widgetSize: WidgetSize): Unit {
  // The spacing grows with the size class, and the button container adds 16dp to it. For example,
  // MEDIUM gives 22dp spacing and a 38dp container. Both are passed on as plain Float values
  // through .value.
  val iconSpacing = when (widgetSize) {
      WidgetSize.SMALL -> 20.dp
      WidgetSize.MEDIUM -> 22.dp
      WidgetSize.LARGE -> 24.dp
  }
  val buttonContainerSize = 16.dp + iconSpacing
  Column(modifier = GlanceModifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
    ErrorWidgetContent(state, widgetSize, buttonContainerSize.value, iconSpacing.value)(this)
  }
}

@Composable
public fun InactiveWidgetLayout(state: WidgetState, widgetSize: WidgetSize): Unit {
  val context = LocalContext.current
  // For ERROR, the error text is searched for Database, then Location, then Network, and the first
  // match wins. So "Network Location timeout" shows the Location message. The match is
  // case-sensitive, and a null error or no match gives the generic message.
  val statusMessage = when (state.status) {
      // An active widget shows the name and the coordinates on two lines.
      WidgetStatus.ACTIVE -> state.locationName + "\n" + state.coordinates
      WidgetStatus.INACTIVE -> "Set Live Wallpaper\nTap to configure"
      WidgetStatus.LOADING -> "Updating..."
      WidgetStatus.ERROR -> {
        val error = state.error
        if (error != null && error.contains("Database")) {
            "Database Error\nTap to retry"
        } else if (error != null && error.contains("Location")) {
            "Location Error\nTap to retry"
        } else if (error != null && error.contains("Network")) {
            "Network Error\nTap to retry"
        } else {
            "Widget Error\nTap to retry"
        }
      }
  }
  val textColor = GlanceTheme.colors.onSurface
  val textSize = when (widgetSize) {
      WidgetSize.SMALL -> 11.sp
      WidgetSize.MEDIUM -> 12.sp
      WidgetSize.LARGE -> 14.sp
  }
  val textStyle = TextStyle(color = textColor, fontSize = textSize)
  // LARGE allows three lines and the others allow two, so every two-line message above still fits.
  val maxLines = if (widgetSize == WidgetSize.LARGE) 3 else 2
  // Tapping opens MainActivity. The NEW_TASK flag is needed because the activity is started from
  // the widget, not from an activity context.
  val intent = Intent(context, MainActivity::class.java)
  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  Text(statusMessage, GlanceModifier.clickable(actionStartActivity(intent)).semantics { inactiveStatusSemantics() }, textStyle, maxLines)
}

@Composable
public fun LargeWidgetLayout(state: WidgetState, fontFamily: WidgetFontStyle): Unit {
  val rawLocation = state.locationName
  // An empty name, or one that trims to a lone comma, shows "Melvolor" instead. A whitespace-only
  // name is non-empty and trims to "", so it is kept as it is.
  val displayLocation = if (rawLocation.length > 0) {
      if (rawLocation.trim().toString() != ",") {
          rawLocation
      } else {
          "Melvolor"
      }
  } else {
      "Melvolor"
  }
  // The thresholds depend only on height. A height at or above 150dp chooses the smaller sizes
  // (18sp, 14sp, 26dp), and anything below chooses 20sp, 15sp and 28dp. For example, 160dp gives
  // an 18sp title.
  val mxByteLong = LocalSize.current
  val significantlyLargerThanSquare = mxByteLong.height.compareTo(150.dp) >= 0
  val titleSize = if (significantlyLargerThanSquare) 18.sp else 20.sp
  val detailSize = if (significantlyLargerThanSquare) 14.sp else 15.sp
  val buttonSize = if (significantlyLargerThanSquare) 26.dp else 28.dp
  // The timestamp appears only when lastUpdated is non-empty and the height reached 150dp.
  val showTimestamp = state.lastUpdated.length > 0 && significantlyLargerThanSquare
  Column(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
    LargeWidgetContent(fontFamily, titleSize, state, displayLocation, detailSize, showTimestamp, buttonSize.value)(this)
  }
}

@Composable
public fun LoadingWidgetLayout(widgetSize: WidgetSize): Unit {
  val textStyle = TextStyle(
      color = GlanceTheme.colors.onSurface,
      fontSize = when (widgetSize) {
          WidgetSize.SMALL -> 12.sp
          WidgetSize.MEDIUM -> 14.sp
          WidgetSize.LARGE -> 16.sp
      }
  )
  // A single line is enough because the text is always the fixed word "Updating...".
  Text("Updating...", GlanceModifier.semantics { loadingStatusSemantics() }, textStyle, 1)
}

@Composable
public fun MediumWidgetLayout(state: WidgetState, fontFamily: WidgetFontStyle): Unit {
  val rawLocation = state.locationName
  // Uses the same "Melvolor" fallback as LargeWidgetLayout, for an empty name or one that trims to
  // a lone comma.
  val displayLocation = if (rawLocation.length > 0) {
      if (rawLocation.trim().toString() != ",") {
          rawLocation
      } else {
          "Melvolor"
      }
  } else {
      "Melvolor"
  }
  val mxByteLong = LocalSize.current
  // Heights under 120dp choose 15sp, 12sp and 22dp, and 120dp or more choose 17sp, 13sp and 24dp.
  // For example, 100dp gives a 15sp title.
  val belowStandardSquare = mxByteLong.height.compareTo(120.dp) < 0
  val titleSize = if (belowStandardSquare) 15.sp else 17.sp
  val detailSize = if (belowStandardSquare) 12.sp else 13.sp
  val buttonSize = if (belowStandardSquare) 22.dp else 24.dp
  Column(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
    MediumWidgetContent(buttonSize.value, titleSize, detailSize, fontFamily, displayLocation, state)(this)
  }
}

@Composable
public fun SmallWidgetLayout(state: WidgetState, fontFamily: WidgetFontStyle): Unit {
  val rawLocation = state.locationName
  val displayLocation = if (rawLocation.length > 0) {
      if (rawLocation.trim().toString() != ",") {
          rawLocation
      } else {
          "Melvolor"
      }
  } else {
      "Melvolor"
  }
  val mxByteLong = LocalSize.current
  // Heights under 110dp choose 13sp, 10sp and 20dp, and 110dp or more choose 15sp, 11sp and 22dp.
  val portraitTooShort = mxByteLong.height.compareTo(110.dp) < 0
  val titleSize = if (portraitTooShort) 13.sp else 15.sp
  val detailSize = if (portraitTooShort) 10.sp else 11.sp
  val buttonSize = if (portraitTooShort) 20.dp else 22.dp
  Column(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
    SmallWidgetContent(buttonSize.value, titleSize, detailSize, fontFamily, displayLocation, state)(this)
  }
}

@Composable
public fun WidgetButtons(iconSpacing: Dp): Unit {
  // Uses the same 16dp-plus-spacing rule as ErrorWidgetLayout. For example, 20dp spacing gives
  // 36dp buttons.
  val buttonSize = 16.dp + iconSpacing
  Row(modifier = GlanceModifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    WidgetButtonsRow(buttonSize.value, iconSpacing.value)(this)
  }
}

@Composable
public fun WidgetContent(state: WidgetState, backgroundStyle: WidgetBackgroundStyle, fontFamily: WidgetFontStyle): Unit {
  val mxByteLong = LocalSize.current
  Timber.i("📏 Widget size: ${mxByteLong.width} x ${mxByteLong.height}, status: ${state.status}")
  val decisionWidth = mxByteLong.width
  val decisionHeight = mxByteLong.height
  // LARGE needs both width at least 300dp and height at least 180dp. SMALL needs both width under
  // 250dp and height under 150dp. Every other size is MEDIUM, so 320x170 and 200x200 are both
  // MEDIUM.
  val widgetSize = if (decisionWidth.compareTo(300.dp) >= 0 && decisionHeight.compareTo(180.dp) >= 0) {
      WidgetSize.LARGE
  } else if (decisionWidth.compareTo(250.dp) < 0 && decisionHeight.compareTo(150.dp) < 0) {
      WidgetSize.SMALL
  } else {
      WidgetSize.MEDIUM
  }
  Timber.i("📐 Widget Size: $widgetSize, Background Style: $backgroundStyle, Font Style: $fontFamily")
  // TRANSPARENT adds no background. SEMI_TRANSPARENT first resolves the theme colour against the
  // current context, because alpha can only be applied to a concrete Color. SOLID passes the theme
  // colour provider unchanged.
  val backgroundModifier = when (backgroundStyle) {
      WidgetBackgroundStyle.TRANSPARENT -> GlanceModifier.Companion
      WidgetBackgroundStyle.SEMI_TRANSPARENT -> GlanceModifier.Companion.background(
          GlanceTheme.colors.widgetBackground.getColor(LocalContext.current).copy(alpha = 0.7f)
      )
      WidgetBackgroundStyle.SOLID -> GlanceModifier.Companion.background(GlanceTheme.colors.widgetBackground)
  }
  // Size, background and corner radius come before the padding added below. The padding therefore
  // insets only the content, not the rounded background.
  val widgetModifier = GlanceModifier.Companion.fillMaxSize().then(backgroundModifier).cornerRadius(16.dp)
  // Padding grows with the size class: 8dp, 10dp, then 12dp.
  val padding = when (widgetSize) {
      WidgetSize.SMALL -> 8.dp
      WidgetSize.MEDIUM -> 10.dp
      WidgetSize.LARGE -> 12.dp
  }
  Column(modifier = widgetModifier.padding(padding), verticalAlignment = Alignment.CenterVertically, horizontalAlignment = Alignment.CenterHorizontally) {
    WidgetContentColumn(state, widgetSize, fontFamily)(this)
  }
}

/**
 * Maps the stored font setting onto the two built-in Glance families, and the when covers both
 * enum values.
 */
public fun getFontFamily(fontStyle: WidgetFontStyle): FontFamily = when (fontStyle) {
    WidgetFontStyle.SANS_SERIF -> FontFamily.SansSerif
    WidgetFontStyle.SERIF -> FontFamily.Serif
}

// Falls back to the circle icon when the requested drawable cannot be loaded.
@Composable
public fun safeImageProvider(resId: Int): ImageProvider {
  val fallbackResId = R.drawable.ic_circle
  // Any Exception thrown while building the provider is caught and logged. The fallback call sits
  // outside the try, so an error from it reaches the caller.
  try {
    return ImageProvider(resId)
  } catch (e: Exception) {
    Timber.v("Warning: failed to load drawable, using fallback")
    return ImageProvider(fallbackResId)
  }
}

// Icons of the round widget buttons: a square of sizeDp, tinted for the container colour it sits on.
@Composable
public fun RefreshIcon(sizeDp: Float): Unit = Image(safeImageProvider(R.drawable.ic_refresh_widget), "Refresh wallpaper location",
    GlanceModifier.size(sizeDp.dp), colorFilter = ColorFilter.tint(GlanceTheme.colors.onPrimaryContainer))

/**
 * Tinted with onSecondaryContainer, unlike the refresh icon, to match a secondary-coloured
 * container.
 */
@Composable
public fun SaveIcon(sizeDp: Float): Unit = Image(safeImageProvider(R.drawable.ic_save_widget), "Save current map to gallery",
    GlanceModifier.size(sizeDp.dp), colorFilter = ColorFilter.tint(GlanceTheme.colors.onSecondaryContainer))

/**
 * Shares the secondary tint with the save icon at the given square size.
 */
@Composable
public fun OpenMapsButtonIcon(sizeDp: Float): Unit = Image(safeImageProvider(R.drawable.ic_open_map_widget), "Open location in maps",
    GlanceModifier.size(sizeDp.dp), colorFilter = ColorFilter.tint(GlanceTheme.colors.onSecondaryContainer))

/**
 * Reuses the refresh drawable with the primary tint and a description specific to retrying.
 */
@Composable
public fun ErrorRetryIcon(sizeDp: Float): Unit = Image(safeImageProvider(R.drawable.ic_refresh_widget), "Retry loading widget data",
    GlanceModifier.size(sizeDp.dp), colorFilter = ColorFilter.tint(GlanceTheme.colors.onPrimaryContainer))
