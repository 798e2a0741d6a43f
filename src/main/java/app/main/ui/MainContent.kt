/*
 * Lays out the main screen as a full-size Box that stacks the map, the overlay controls and a
 * centred loading indicator. It keeps no state of its own. The map state is derived from
 * MainViewState through toMapState, and every user action is passed on to a constructor callback.
 * The layers control shows the bottom sheet by launching the suspending sheetState.show() in the
 * supplied coroutineScope.
 */
package app.main.ui

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.feature.main.OverlayControlsView
import com.calvevia.melvolor.model.repository.SettingsRepository
import app.compose.LoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MainContent(
    val state: MainViewState,
    val settingsRepository: SettingsRepository,
    val onSnapshotReady: (Bitmap?) -> Unit,
    val onCameraIdle: () -> Unit,
    val onZoomChanged: (Float) -> Unit,
    val onMapLoaded: (Any?) -> Any,
    val showOverlay: MutableState<Boolean>,
    val onMenuClick: () -> Unit,
    val onStyleClick: () -> Unit,
    val onGoToUserLocation: () -> Unit,
    val onCaptureClick: () -> Unit,
    val onToggleLocation: () -> Unit,
    val onSearchClick: () -> Unit,
    val onLiveWallpaperClick: () -> Unit,
    val onRandomLocationClick: () -> Unit,
    val coroutineScope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
) {
    @Composable
    fun Content() {
        // Children of the Box are drawn in declaration order, so the overlay sits above the map
        // and the loading view above both.
        Box(modifier = Modifier.fillMaxSize()) {
            // The map state is recomputed from state on each recomposition. onSelect is wrapped in
            // a lambda so the value coming from the map reaches onMapLoaded.
            GoogleMapView(
                state = state.toMapState(),
                enabled = false,
                repository = settingsRepository,
                onSnapshotReady = onSnapshotReady,
                onCameraIdle = onCameraIdle,
                onZoomChanged = onZoomChanged,
                onSelect = { onMapLoaded(it) },
            )

            // Reading showOverlay.value here means a change to it recomposes the overlay. The
            // last control opens the environmental layers sheet.
            OverlayControlsView(
                state,
                showOverlay.value,
                onMenuClick,
                onStyleClick,
                onGoToUserLocation,
                onCaptureClick,
                onToggleLocation,
                onSearchClick,
                onLiveWallpaperClick,
                onRandomLocationClick,
                { coroutineScope.launch { sheetState.show() } },
            )

            // Visibility follows state.isLoading alone. Align is available here because this runs
            // inside the Box's scope.
            LoadingView(
                modifier = Modifier.align(Alignment.Center),
                visible = state.isLoading,
            )
        }
    }
}
