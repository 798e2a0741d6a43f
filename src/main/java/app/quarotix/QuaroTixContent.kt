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
import app.theme.LocalDimens
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.model.domain.LiveConfig
import com.calvevia.melvolor.model.repository.SettingsRepository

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
    // Both AnimatedVisibility blocks key off whether styles is empty, so only one is visible at a
    // time. The empty message fades out while the list slides in.
    AnimatedVisibility(
        visible = styles.isEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        NoMapsFoundContent()
    }

    val hasStyles = styles.isNotEmpty()
    // An offset of the full width starts the list off-screen to the right. The spring overshoots,
    // which gives the bounce.
    val enterAnimation = slideInHorizontally(
        initialOffsetX = { it },
        // Use spring for a bouncy effect
        animationSpec = spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessMedium)
    ) + fadeIn(animationSpec = tween(400))
    // Leaves toward the side it entered from, sliding and fading together over 300 ms.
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

        LazyRow(
            modifier = Modifier
                .fillMaxSize()
                .height(220.dp).padding(vertical = LocalDimens.current.paddingSmall),
        ) {
            // The item argument is unused. styleItem receives the whole list plus the index, so
            // the index must address styles.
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
