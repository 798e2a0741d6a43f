package app.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.MapState

class GoogleMapCardContent(val mapState: MapState, val settingsRepository: SettingsRepository) {

    @Composable
    operator fun invoke() {
        // The bound reference is remembered per `mapState`, so GoogleMapView gets a stable
        // callback instead of a new one on each recomposition.
        val onCameraMoved = remember(mapState) { mapState::onCameraMoved }
        GoogleMapView(
            modifier = Modifier.fillMaxSize(),
            mapState = mapState,
            zoomControlsEnabled = true,
            settingsRepository = settingsRepository,
            onCameraMoved = onCameraMoved,
        )
    }
}
