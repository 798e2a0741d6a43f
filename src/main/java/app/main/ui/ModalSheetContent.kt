/*
 * Fills the environmental layers bottom sheet from MainViewState and passes toggle, map-type and
 * opacity changes straight to the constructor callbacks. On dismiss, sheetState.hide() is launched
 * in coroutineScope and launch returns at once, so onDismiss runs before the hide animation
 * finishes.
 */
package app.main.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import app.compose.EnvironmentalLayersSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ModalSheetContent(
    val state: MainViewState,
    val onAirQualityChange: (Boolean, AirQualityMapType) -> Unit,
    val onPollenChange: (Boolean, PollenMapType) -> Unit,
    val onOpacityChange: (Float) -> Unit,
    val coroutineScope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val onDismiss: () -> Unit,
) {
    /**
     * Content is an extension on ColumnScope, so the sheet host must call it from within its
     * column. Locked features get no click handler, because null is passed.
     */
    @Composable
    fun ColumnScope.Content() {
        // Every argument is read fresh from state; dismissing hides the sheet, then reports it.
        EnvironmentalLayersSheet.render(
            airQualityEnabled = state.showAirQualityTiles,
            pollenEnabled = state.showPollenTiles,
            airQualityMapType = state.airQualityMapType,
            pollenMapType = state.pollenMapType,
            opacity = state.tileOpacity,
            tier = state.userTier,
            onAirQualityToggle = onAirQualityChange,
            onPollenToggle = onPollenChange,
            onOpacityChange = onOpacityChange,
            onDismiss = { coroutineScope.launch { sheetState.hide() }; onDismiss() },
            onLockedFeatureClick = null,
        )
    }
}
