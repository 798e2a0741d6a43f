/*
 * Renders a debug panel for an air-quality lookup, driven entirely by the five MutableState
 * holders the caller passes in. Reading their values during composition makes the panel recompose
 * when they change. The Fetch button launches loadAirQuality in the given scope with those same
 * holders. The spinner, error and result blocks are checked separately, so any mix of them can
 * show at once.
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
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.calvevia.melvolor.feature.debug.loadAirQuality
import com.calvevia.melvolor.model.AirQualityData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Air Quality API section: fetch button, loading indicator, error and result.
 */
@Composable
fun AirQualityContent(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    airQuality: MutableState<AirQualityData?>,
    location: MutableState<LatLng>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Air Quality API", style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold)
            
            // Remembered with only scope as its key, so the lambda survives recompositions and is
            // rebuilt only when the scope changes. It captures the state holders themselves, not
            // their current values, so loadAirQuality gets the live objects.
            val fetchActions: () -> Unit = remember(scope) {
                { scope.launch { loadAirQuality(loading, error, airQuality, location) } }
            }
            
            // Disabled only while loading.value is true, so the button cannot start a second fetch
            // while one is in progress.
            Button(
                onClick = fetchActions,
                enabled = !loading.value
            ) {
                Text(text = "Fetch")
            }
        }
        
        // The 8.dp spacer sits inside each conditional block, so no gap is left when a block is
        // hidden.
        if (loading.value) {
            Spacer(modifier = Modifier.height(8.dp))
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
        
        // A null value hides the error block, and any non-null string shows it, even an empty one.
        error.value?.let { errorMessage ->
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "\u274c Error: $errorMessage",
                color = MaterialTheme.colors.error
            )
        }
        
        // The result card is hidden while airQuality.value is null and appears as soon as it holds
        // data.
        airQuality.value?.let { airQualityData ->
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(8.dp)
            ) {
                Text(
                    text = "\u2705 SUCCESS",
                    color = Color(0xFF4CAF50),
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = "AQI: ${airQualityData.aqi}", fontWeight = FontWeight.Bold)
                Text(text = "Category: ${airQualityData.category}")
                // The Dominant line is left out when dominantPollutant is null.
                airQualityData.dominantPollutant?.let { dominantPollutant ->
                    Text(text = "Dominant: $dominantPollutant")
                }
                // Only the number of pollutant entries is shown, not their contents.
                Text(text = "Pollutants: ${airQualityData.pollutants.size}")
                // The text is cut to its first 50 characters, and "..." is always appended, so a
                // 20-character recommendation still ends in "...". The line is left out if either
                // healthRecommendations or generalPopulation is null.
                airQualityData.healthRecommendations?.generalPopulation?.let { generalPopulation ->
                    Text(
                        text = "Health: ${generalPopulation.take(50)}...",
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}
