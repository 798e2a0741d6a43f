package app.main.ui

import app.map.callbacks.CaseDispatcher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.google.android.gms.maps.model.LatLngBounds
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.feature.main.ModalBottomSheetActions
import com.calvevia.melvolor.feature.main.OverlayControlsView
import com.calvevia.melvolor.model.repository.SettingsRepository
import app.compose.LoadingView
import nc.d0_2

/**
 * Lays out the main screen: the map, the overlay controls and the loading indicator.
 */
class MainContent(
    val state: MainViewState,
    val settingsRepository: SettingsRepository,
    val onCameraMove: (LatLngBounds) -> Unit,
    val onMapClick: () -> Unit,
    val onLocationSelected: (Any?) -> Unit,
    val onZoomChange: (Float) -> Unit,
    val onSearchClick: () -> Unit,
    val onLayersClick: () -> Unit,
    val onTypeClick: () -> Unit,
    val onRefresh: () -> Unit,
    val onFilterClick: () -> Unit,
    val onInfoClick: () -> Unit,
    val onOpenSettings: () -> Unit,
    val onSatelliteToggle: () -> Unit,
    val onHelpClick: () -> Unit,
    val viewModel: d0_2,
    val sheetState: ModalBottomSheetState,
    val sheetOpen: MutableState<Boolean>,
) {
    @Composable
    fun Content() {
        // Children of a Box draw in order, so the map stays underneath, the overlay controls sit
        // above it and the loading view is on top.
        Box(modifier = Modifier.fillMaxSize()) {
            // The map state is rebuilt from state on each recomposition.
            GoogleMapView(
                mapState = state.toMapState(),
                carMode = false,
                settingsRepository = settingsRepository,
                onCameraMove = onCameraMove,
                onMapClick = onMapClick,
                onLocationSelected = onLocationSelected,
                onZoomChange = onZoomChange,
            )

            // Reading sheetOpen.value here means a change to it recomposes the overlay. The sheet
            // actions use selector 1 here, where the sheet body uses 0, and are remembered against
            // viewModel and sheetState.
            OverlayControlsView(
                state = state,
                sheetOpen = sheetOpen.value,
                // The first argument selects which shared handler runs.
                remember(onSearchClick, onLayersClick) { CaseDispatcher(8, onSearchClick, onLayersClick) },
                onTypeClick,
                onRefresh,
                onFilterClick,
                onInfoClick,
                onOpenSettings,
                onSatelliteToggle,
                onHelpClick,
                remember(viewModel, sheetState) { ModalBottomSheetActions(viewModel, sheetState, 1) },
            )

            // The loading view is centred over the whole screen, map included.
            LoadingView(
                modifier = Modifier.align(Alignment.Center),
                isLoading = state.isLoading,
                0L,
            )
        }
    }
}
