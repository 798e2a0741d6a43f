/*
 * Builds the style customisation screen as a composable function object, stacked top to bottom in
 * one column. A map preview sits in a box half the screen height, with the activity's overlay
 * drawn over it. The activity's upper and lower controls follow, then two dialogs that animate in
 * and out. Every part reads the one observed state, so a new state value recomposes the map, the
 * controls and the dialog visibility together. The activity supplies the map preferences and the
 * composable pieces themselves.
 */
package app.customise

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.room.c_2
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity

/**
 * Implements the composable function type, so an instance can be passed wherever a content lambda
 * is expected, with configuration, activity and state held as captured values.
 */
internal class CustomiseViewContent(
    private val configuration: Configuration,
    private val activity: CustomiseStyleActivity,
    private val state: State<CustomiseStyleState>
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .background(MaterialTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Integer division halves the screen height in dp, so a 731 dp screen gives a 365 dp
            // box; the box layers its children in order, each anchored to the top start.
            Box(
                modifier = Modifier.height((configuration.screenHeightDp / 2).dp),
                contentAlignment = Alignment.TopStart
            ) {
                val uiState = state.value
                // The camera stays still here, and remember keyed on the State object keeps one
                // map-ready callback across recompositions, making a new one only if a different
                // State is passed.
                GoogleMapView(
                    modifier = Modifier.fillMaxHeight(),
                    mapState = uiState.toMapState(),
                    cameraTrackingOn = false,
                    preferences = activity.settingsRepository.value,
                    // shared lambda class; case 20 works on the observed state
                    onMapReadyCallback = remember(state) { c_2(state, 20) }
                )
                // Composed after the map inside the same box, so the overlay draws on top of it.
                activity.MapOverlay(null, state.value)
            }
            // The controls come after the box, so the column places them below the map preview.
            activity.UpperControls(state = state.value)
            activity.LowerControls(state = state.value)

            // Kind 0 selects the close-dialog content and kind 1 the community content. Each
            // dialog shows or hides with its own flag in the state.
            AnimatedVisibility(
                visible = state.value.showCloseDialog,
                enter = expandIn(),
                exit = shrinkOut(),
                content = CustomiseViewVisibility(activity = activity, kind = 0)
            )

            // Each dialog has its own flag, so both can be visible at once, one after the other in
            // the column.
            AnimatedVisibility(
                visible = state.value.showCommunityDialog,
                enter = expandIn(),
                exit = shrinkOut(),
                content = CustomiseViewVisibility(activity = activity, kind = 1)
            )
        }
    }
}
