/*
 * Renders a debug panel for choosing an air quality heatmap type and a pollen heatmap type, and
 * shows the sample tile URL each choice produces. The caller owns all three MutableState values;
 * this composable only reads and writes them, so any write recomposes every place that reads that
 * state. A single toggle shows or hides both sections. Each section offers one radio option per
 * enum constant and builds a tile provider from the current choice to display its URL.
 */
package app.airquality.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType

import tiles.AirQualityTileProvider
import tiles.PollenTileProvider

/**
 * Choices survive only while the caller passes the same state objects across recompositions; if
 * new states were created on each call, the toggle and both selections would reset.
 */
@Composable
@Suppress("MaxLineLength")
fun HeatmapOverlayContent(
    showAirQuality: MutableState<Boolean>,
    airQualityType: MutableState<AirQualityMapType>,
    pollenType: MutableState<PollenMapType>
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Heatmap Tile Overlays", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.h6)
            // Flipping the flag recomposes the button label on the next line and the whole gated
            // block below, because both read the same state.
            Button(onClick = { showAirQuality.value = !showAirQuality.value }) {
                Text(if (showAirQuality.value) "Hide" else "Show")
            }
        }

        // This one flag gates both the air quality section and the pollen section, so neither
        // section can appear without the other.
        if (showAirQuality.value) {
            Spacer(Modifier.height(12.dp))
            Text("Air Quality Heatmaps", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.subtitle1)
            Spacer(Modifier.height(8.dp))
            Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(8.dp)) {
                Text("Map Type:", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.caption)
                Spacer(Modifier.height(4.dp))
                // values() yields every enum constant in declaration order, so adding a constant
                // to the enum adds a row here with no other change.
                AirQualityMapType.values().forEach { type ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A row is selected when its constant equals the current state, so exactly
                        // one row is checked while the state holds a constant of this enum. A
                        // click writes the state, which recomposes this list and the sample URL
                        // below.
                        RadioButton(selected = airQualityType.value == type, onClick = { airQualityType.value = type })
                        Text(type.displayName, modifier = Modifier.padding(start = 4.dp), style = MaterialTheme.typography.body2)
                    }
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    "Sample Tile URL:",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption
                )
                // A new provider is built on each recomposition from the current type, always with
                // the fixed arguments 41, 99 and 8. The text therefore changes only when the
                // selection changes, and a null URL shows "Invalid".
                Text(
                    AirQualityTileProvider(airQualityType.value).getTileUrl(41, 99, 8)?.toString()
                        ?: "Invalid",
                    modifier = Modifier.padding(top = 2.dp), color = Color.DarkGray, style = MaterialTheme.typography.caption
                )
            }
            Spacer(Modifier.height(12.dp))
            Text("Pollen Heatmaps", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.subtitle1)
            Spacer(Modifier.height(8.dp))
            Column(modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(8.dp)) {
                Text("Map Type:", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.caption)
                Spacer(Modifier.height(4.dp))
                // Works like the air quality list above, but reads and writes pollenType.
                PollenMapType.values().forEach { type ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = pollenType.value == type, onClick = { pollenType.value = type })
                        Text(type.displayName, modifier = Modifier.padding(start = 4.dp), style = MaterialTheme.typography.body2)
                    }
                }
                Spacer(Modifier.height(8.dp))
                Text(
                    "Sample Tile URL:",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption
                )
                // Uses the same fixed arguments as the air quality sample, so the two URLs differ
                // only by provider class and selected type.
                Text(
                    PollenTileProvider(pollenType.value).getTileUrl(41, 99, 8)?.toString()
                        ?: "Invalid",
                    modifier = Modifier.padding(top = 2.dp), color = Color.DarkGray, style = MaterialTheme.typography.caption
                )
            }
            Spacer(Modifier.height(8.dp))
            // This is static help text only. Nothing in this composable attaches a tile overlay to
            // a map.
            Text(
                "ℹ️ Tile overlays can be added to GoogleMapView using TileOverlay. The URLs above show the format for requesting heatmap tiles.",
                color = Color.DarkGray,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
