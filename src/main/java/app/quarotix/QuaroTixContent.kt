/*
 * Renders a horizontal strip of map-style previews, or the empty-state message when there are no
 * styles. Two AnimatedVisibility blocks with complementary conditions switch between the two, so
 * only one is visible once the animations settle. During a change, both can be on screen for a
 * moment while one leaves. Each card draws its style on a live map at the given location and
 * passes taps and long presses back through the callbacks. The caller keeps the selection and
 * marks the chosen style through isSelected.
 */
package app.quarotix

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.DimensionsProvider.LocalDimens
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.SettingsRepository
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.model.domain.ConfigAndStyle
import com.calvevia.melvolor.model.domain.MapStyle
import com.calvevia.melvolor.model.view.MapState

@Composable
fun QuaroTixContent(
    styles: List<MapStyle>,
    isActive: Boolean,
    onStyleSelected: (MapStyle) -> Unit,
    onStyleLongPress: (MapStyle) -> Unit,
    liveConfig: LiveConfig,
    location: LatLng,
    settingsRepository: SettingsRepository,
    showTitle: Boolean,
    onRetry: () -> Unit
) {
    AnimatedVisibility(
        visible = styles.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        NoMapsFoundContent()
    }

    val hasStyles = styles.isNotEmpty()
    // initialOffsetX = { it } starts the row one full width to the right. For example, a 400 px
    // wide row begins at x = 400 and springs back to 0, overshooting slightly, while it fades in
    // over 400 ms.
    val enterAnimation = slideInHorizontally(
        initialOffsetX = { it },
        // Use spring for a bouncy effect
        animationSpec = spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessMedium)
    ) + fadeIn(animationSpec = tween(400))
    // The slide and the fade both last 300 ms, so the row finishes moving and disappearing at the
    // same moment.
    val exitAnimation = slideOutHorizontally(
        animationSpec = tween(durationMillis = 300),
        // Slide to the right
        targetOffsetX = { it }
    ) + fadeOut(animationSpec = tween(300))
    AnimatedVisibility(
        visible = hasStyles,
        enter = enterAnimation,
        exit = exitAnimation,
    ) {

        // The cards scroll sideways and are composed lazily, so only cards near the visible part
        // create a map view.
        LazyRow(
            modifier = Modifier
                .fillMaxSize()
                .height(220.dp).padding(vertical = LocalDimens.current.paddingSmall),
        ) {
            // Only the index is used, because styleItem reads the style back from the list.
            // isActive is passed in as isScrollInProgress, so a true value disables every preview
            // map.
            itemsIndexed(styles) { index, _ ->
                styles.styleItem(
                    isScrollInProgress = isActive,
                    onStyleSelected = onStyleSelected,
                    onStyleLongPress = onStyleLongPress,
                    showTitle = showTitle,
                    index = index,
                    liveConfig = liveConfig,
                    location = location,
                    settingsRepository = settingsRepository,
                    onRetry = onRetry
                )
            }
        }
    }
}

/**
 * One card of the style row: the style drawn on a small map at the location, its name below when
 * showTitle is set. A selected style gets the secondary border colour. A tap selects, a long press
 * hands the style to onStyleLongPress. onRetry is the row's own retry and is not used per card.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun List<MapStyle>.styleItem(
    isScrollInProgress: Boolean,
    onStyleSelected: (MapStyle) -> Unit,
    onStyleLongPress: (MapStyle) -> Unit,
    showTitle: Boolean,
    index: Int,
    liveConfig: LiveConfig,
    location: LatLng,
    settingsRepository: SettingsRepository,
    onRetry: () -> Unit
) {
    // The index comes from itemsIndexed over this same list, so it is always within range.
    val style = this[index]
    Column(modifier = Modifier.padding(end = LocalDimens.current.paddingSmall).width(120.dp)) {
        // Unselected cards still get a 2 dp border, only transparent, so selecting a card changes
        // just the colour of the border.
        Card(
            modifier = Modifier
                .height(180.dp)
                .combinedClickable(onClick = { onStyleSelected(style) }, onLongClick = { onStyleLongPress(style) }),
            border = androidx.compose.foundation.BorderStroke(
                2.dp, if (style.isSelected) MaterialTheme.colors.secondary else Color.Transparent
            )
        ) {
            // The map receives the location as both the user location and the destination, and the
            // style twice in ConfigAndStyle. Its onSelect does nothing, so a style is chosen only
            // through the card's click handlers.
            GoogleMapView(
                state = MapState(ConfigAndStyle(liveConfig, style, style), userLocation = location, destination = location),
                enabled = !isScrollInProgress,
                repository = settingsRepository,
                onSelect = {}
            )
        }
        // The name is cut to one line with an ellipsis, so a long style name stays a single
        // caption line under the 120 dp card.
        if (showTitle) {
            Text(
                text = style.baseStyleName,
                modifier = Modifier.fillMaxSize(),
                color = Color.White,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

