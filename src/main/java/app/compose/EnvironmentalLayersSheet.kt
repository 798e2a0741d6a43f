/*
 * Draws the environmental-layers panel for air quality and pollen overlays as a full-width card
 * with only its top corners rounded. It keeps four pieces of local UI state: the chosen air and
 * pollen map types, and whether each dropdown is open. It then hands this state, the incoming
 * flags, opacity, tier and callbacks to EnvironmentalLayersContent, which draws the body.
 */
package app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.model.UserTier

object EnvironmentalLayersSheet {
    @Composable
    fun render(
        airQualityEnabled: Boolean,
        pollenEnabled: Boolean,
        airQualityMapType: AirQualityMapType,
        pollenMapType: PollenMapType,
        opacity: Float,
        tier: UserTier?,
        onAirQualityToggle: (Boolean, AirQualityMapType) -> Unit,
        onPollenToggle: (Boolean, PollenMapType) -> Unit,
        onOpacityChange: (Float) -> Unit,
        onDismiss: () -> Unit,
        onLockedFeatureClick: (() -> Unit)?
    ) {
        // The parameter is read only on the first composition. A later call with a different
        // airQualityMapType or pollenMapType does not reset these values while this composable
        // stays in composition.
        val selectedAirMapType = remember { mutableStateOf(airQualityMapType) }
        val selectedPollenMapType = remember { mutableStateOf(pollenMapType) }
        // Both dropdowns start collapsed.
        val airDropdownExpanded = remember { mutableStateOf(false) }
        val pollenDropdownExpanded = remember { mutableStateOf(false) }

        Card(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.surface,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            elevation = 8.dp
        ) {
            // The arguments are passed by position, so their order must match
            // EnvironmentalLayersContent's parameters. The four holders are passed as MutableState
            // objects rather than plain values.
            EnvironmentalLayersContent(
                airQualityEnabled,
                pollenEnabled,
                onDismiss,
                tier,
                onAirQualityToggle,
                onLockedFeatureClick,
                selectedAirMapType,
                airDropdownExpanded,
                onPollenToggle,
                selectedPollenMapType,
                pollenDropdownExpanded,
                opacity,
                onOpacityChange
            )
        }
    }
}
