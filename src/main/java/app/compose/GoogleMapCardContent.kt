/*
 * Draws a Google map for a card from a map state and settings repository supplied at construction,
 * filling all the space the card gives it.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.calvevia.melvolor.compose.GoogleMapView
import com.calvevia.melvolor.model.repository.SettingsRepository
import com.calvevia.melvolor.model.view.MapState

class GoogleMapCardContent(val mapState: MapState, val settingsRepository: SettingsRepository) {

    /**
     * Selection is ignored; the empty handler is remembered so it stays the same object across
     * recompositions.
     */
    @Composable
    operator fun invoke() {
        // A card's map is a lite-mode picture: nothing waits for it to load.
        GoogleMapView(
            modifier = Modifier.fillMaxSize(),
            state = mapState,
            enabled = true,
            repository = settingsRepository,
            onSelect = remember { { } },
        )
    }
}
