/*
 * Renders a debug panel that tests a weather lookup and shows its outcome. The caller owns the
 * four MutableState holders and the CoroutineScope. The Test button launches loadWeather in that
 * scope with all four holders. The panel then reads loading, error and weather to decide what to
 * draw. Those values are read during composition, so any write to them, from loadWeather or
 * elsewhere, recomposes the panel. The location holder is only handed on to loadWeather and is
 * never read here.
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
import com.calvevia.melvolor.model.WeatherData
import com.calvevia.melvolor.feature.debug.loadWeather
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own, so every shown value comes from the passed holders and lasts only as
 * long as the caller keeps them.
 */
@Composable
fun WeatherApiSection(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    weather: MutableState<WeatherData?>,
    location: MutableState<LatLng>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Weather API",
                style = MaterialTheme.typography.h6,
                fontWeight = FontWeight.Bold
            )
            
            // The click handler is kept across recompositions while the scope stays the same
            val onTestWeatherApi = remember<() -> Unit>(scope) {
                { scope.launch { loadWeather(loading, error, weather, location) } }
            }
            // Disabled while loading.value is true, so a second launch is blocked until the flag
            // returns to false.
            Button(
                onClick = onTestWeatherApi,
                enabled = !loading.value
            ) {
                Text("Test")
            }
        }
        
        // Loading indicator
        if (loading.value) {
            // The spacer sits inside the condition, so no gap is left when nothing is loading.
            Spacer(modifier = Modifier.height(8.dp))
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        }
        
        // Error display
        error.value?.let { errorMsg ->
            Spacer(modifier = Modifier.height(8.dp))
            // Shown only while error.value is non-null. The weather block below is checked
            // separately, so if both holders are non-null, both appear, with the error first.
            Text(
                text = "❌ Error: $errorMsg",
                color = MaterialTheme.colors.error
            )
            Text(
                text = "ℹ️ Weather API may not be available yet",
                style = MaterialTheme.typography.caption
            )
        }
        
        // Weather result display
        weather.value?.let { wd ->
            Spacer(modifier = Modifier.height(8.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "✅ SUCCESS",
                    color = Color(0xFF4CAF50),
                    fontWeight = FontWeight.Bold
                )
                
                Spacer(modifier = Modifier.height(4.dp))
                // Joins value and unit with a degree sign and no space, so value 21 with unit C
                // reads "Temperature: 21°C".
                Text(
                    text = "Temperature: ${wd.temperature.value}°${wd.temperature.unit}",
                    fontWeight = FontWeight.Bold
                )
                Text(text = "Condition: ${wd.condition.description}")
                
                // A null humidity or wind drops its whole line rather than printing a placeholder.
                // Humidity 60 prints "Humidity: 60%".
                wd.humidity?.let { 
                    Text(text = "Humidity: ${it}%")
                }
                
                // Separates speed and unit with a space, so speed 5 with unit m/s gives "Wind: 5
                // m/s".
                wd.wind?.let {
                    Text(text = "Wind: ${it.speed} ${it.unit}")
                }
            }
        }
    }
}
