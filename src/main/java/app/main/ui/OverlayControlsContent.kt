/*
 * Lays out six map overlay buttons in a row pinned to the bottom of the enclosing Box, and each
 * button scales and fades in on its own delay. The ButtonConfig list is rebuilt on every
 * composition. Only the locate button's icon depends on state. The BoxScope is passed in so that
 * align can be applied to the Row. Each button gets its own AnimatedVisibility whose remembered
 * transition state starts at false and targets true, so the entrance plays once when the button
 * first appears.
 */
package app.main.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calvevia.melvolor.R
import app.theme.DimensionsProvider.LocalDimens

/**
 * Callbacks are wired by position: onLocationClick goes to Show Location, onLocateClick to the
 * locate button and onExtraAction to the layers button.
 */
class OverlayControlsContent(
    val boxScope: BoxScope,
    val onStyleClick: () -> Unit,
    val onLocationClick: () -> Unit,
    val onCaptureClick: () -> Unit,
    val state: MainViewState,
    val onLocateClick: () -> Unit,
    val onExtraAction: () -> Unit,
    val onSearchClick: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Delays are indexed by button position and must have at least as many entries as items,
        // or buttonStaggerDelayMs[idx] throws. For example, the fifth button (idx 4) starts after
        // 320 ms and finishes at 620 ms.
        val buttonStaggerDelayMs = listOf(0, 80, 160, 240, 320, 400)

        // This order sets both the left-to-right placement and the delay each button gets.
        val items = listOf(
            ButtonConfig(
                testTag = "Open Styles",
                iconRes = R.drawable.ic_palette_24,
                contentDesc = R.string.content_desc_toggle_map_style,
                onClick = onStyleClick,
            ),
            ButtonConfig(
                testTag = "Show Location",
                iconRes = R.drawable.ic_location_on_24,
                contentDesc = R.string.content_desc_show_location,
                onClick = onLocationClick,
            ),
            ButtonConfig(
                testTag = "Capture Wallpaper",
                iconRes = R.drawable.ic_camera_24,
                contentDesc = R.string.content_desc_capture_wallpaper,
                onClick = onCaptureClick,
            ),

            ButtonConfig(
                iconRes = if (state.isCenteredOnUser) {
                    // The my-location icon is shown when the map is centred on the user, and the
                    // searching icon otherwise.
                    R.drawable.ic_my_location_24
                } else {
                    R.drawable.ic_location_searching_24
                },
                contentDesc = R.string.content_desc_go_to_current_location,
                onClick = onLocateClick,
            ),

            ButtonConfig(
                iconRes = R.drawable.ic_search_24,
                contentDesc = R.string.content_desc_search,
                onClick = onSearchClick,
            ),
            // The last control opens the environmental layers sheet.
            ButtonConfig(
                testTag = "Environmental Layers",
                iconRes = R.drawable.ic_layers_24,
                contentDesc = R.string.content_desc_environmental_layers,
                onClick = onExtraAction,
            ),
        )

        // boxScope.run brings BoxScope.align into reach for the Modifier. Padding is applied after
        // alignment, and SpaceEvenly spreads the buttons across the padded width.
        Row(
            modifier = boxScope
                .run { Modifier.fillMaxWidth().align(Alignment.BottomCenter) }
                .padding(horizontal = LocalDimens.current.horizontalPadding),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom,
        ) {
            // remember inside the loop is keyed by call position, so each index keeps its own
            // transition state and recompositions do not replay the entrance.
            items.forEachIndexed { idx, item ->
                AnimatedVisibility(
                    visibleState = remember { MutableTransitionState(false).apply { targetState = true } },
                    enter = scaleIn(
                        initialScale = 0.8f,
                        animationSpec = tween(300, buttonStaggerDelayMs[idx], FastOutSlowInEasing),
                    ) + fadeIn(tween(300, buttonStaggerDelayMs[idx])),
                    exit = scaleOut() + fadeOut(),
                ) {
                    // Inside the AnimatedVisibility lambda the implicit receiver is
                    // AnimatedVisibilityScope, which supplies the receiver Content needs once run
                    // switches this to OverlayButtonContent.
                    OverlayButtonContent(
                        item = item
                    ).run { Content() }
                }
            }
        }
    }
}
