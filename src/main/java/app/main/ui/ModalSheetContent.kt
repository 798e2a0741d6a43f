package app.main.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvevia.melvolor.feature.main.ModalBottomSheetActions
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import components.render
import nc.d0_2

/**
 * Holds the sheet's view state and callbacks; Content draws the sheet body inside the caller's
 * column.
 */
class ModalSheetContent(
    val state: MainViewState,
    val onAirQualityChange: (Boolean, AirQualityMapType) -> Unit,
    val onPollenChange: (Boolean, PollenMapType) -> Unit,
    val onLayerSelected: (layer: Any) -> Unit,
    val viewModel: d0_2,
    val sheetState: ModalBottomSheetState,
    val onDismiss: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        // The actions object is remembered against viewModel and sheetState, so recomposition
        // reuses one instance and only a change to either builds a new one. Every other argument
        // is read fresh from state.
        render(
            showAirQualityTiles = state.showAirQualityTiles,
            showPollenTiles = state.showPollenTiles,
            airQualityMapType = state.airQualityMapType,
            pollenMapType = state.pollenMapType,
            tileOpacity = state.tileOpacity,
            userTier = state.userTier,
            onAirQualityChange = onAirQualityChange,
            onPollenChange = onPollenChange,
            onLayerSelected = onLayerSelected,
            // The last argument selects which sheet action runs.
            actions = remember(viewModel, sheetState) { ModalBottomSheetActions(viewModel, sheetState, 0) },
            onDismiss = onDismiss,
        )
    }
}
