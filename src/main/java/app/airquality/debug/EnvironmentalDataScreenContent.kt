/*
 * Lays out the environmental debug screen as one scrolling column of cards: test location, air
 * quality, pollen and weather sections, a Fetch All button, a heatmap overlay section and an info
 * card. All state arrives as MutableState holders owned by the caller and is passed to the child
 * sections as holders, not values, so every part works on the same objects. Reading a holder's
 * value here, as the card colours and the button's enabled flag do, makes this composable
 * recompose when that holder changes. The button hands every loading, error and data holder plus
 * the location to loadEnvironmentalData in the supplied scope.
 */
package app.airquality.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import com.calvevia.melvolor.feature.debug.loadEnvironmentalData
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.model.WeatherData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scaffold content of the environmental data debug screen
 */
@Composable
fun EnvironmentalDataScreenContent(
    padding: PaddingValues,
    coroutineScope: CoroutineScope,
    locationState: MutableState<LatLng>,
    airQualityState: MutableState<AirQualityData?>,
    airQualityLoadingState: MutableState<Boolean>,
    airQualityErrorState: MutableState<String?>,
    pollenState: MutableState<PollenData?>,
    pollenLoadingState: MutableState<Boolean>,
    pollenErrorState: MutableState<String?>,
    weatherState: MutableState<WeatherData?>,
    weatherLoadingState: MutableState<Boolean>,
    weatherErrorState: MutableState<String?>,
    debugLogState: MutableState<Boolean>,
    airQualityMapType: MutableState<AirQualityMapType>,
    pollenMapType: MutableState<PollenMapType>
) {
    // Each alias names the same MutableState object as its parameter, so nothing is copied and
    // writes through an alias reach the caller's state.
    val paddingValues = padding
    val scope = coroutineScope
    val testLocation = locationState
    val airQuality = airQualityState
    val isFetchingAirQuality = airQualityLoadingState
    val airQualityError = airQualityErrorState
    val pollenData = pollenState
    val isFetchingPollen = pollenLoadingState
    val pollenError = pollenErrorState
    val weatherData = weatherState
    val isFetchingWeather = weatherLoadingState
    val weatherError = weatherErrorState

    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // Scaffold padding sits outside verticalScroll, keeping the scrolling viewport clear of the
    // scaffold's bars, while the 16.dp padding after it belongs to the scrolled content and moves
    // with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(scrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Test Location card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp
        ) {
            // The location holder given here is the same one later passed to each data section and
            // to the loader.
            TestLocationComposable(testLocation)
        }

        // Air Quality card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp,
            backgroundColor = if (airQuality.value != null) {
                Color(0xFFE8F5E9) // Light green background for success
            } else {
                // A null value falls back to the theme's surface colour, so the green tint shows
                // only while data is present; the pollen and weather cards follow the same rule.
                MaterialTheme.colors.surface
            }
        ) {
            // The section receives the air quality loading, error and data holders, matching the
            // first group passed to loadEnvironmentalData below.
            AirQualityContent(
                scope = scope,
                loading = isFetchingAirQuality,
                error = airQualityError,
                airQuality = airQuality,
                location = testLocation
            )
        }

        // Pollen card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp,
            backgroundColor = if (pollenData.value != null) {
                Color(0xFFE8F5E9) // Light green background for success
            } else {
                MaterialTheme.colors.surface
            }
        ) {
            PollenSection(
                scope = scope,
                loading = isFetchingPollen,
                error = pollenError,
                pollen = pollenData,
                location = testLocation
            )
        }

        // Weather card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp,
            backgroundColor = if (weatherData.value != null) {
                Color(0xFFE8F5E9) // Light green background for success
            } else {
                MaterialTheme.colors.surface
            }
        ) {
            WeatherApiSection(
                scope = scope,
                loading = isFetchingWeather,
                error = weatherError,
                weather = weatherData,
                location = testLocation
            )
        }

        // Fetch button
        val fetchAllClickAction = remember<() -> Unit>(scope) {
            {
                // The lambda is remembered with scope as its key, so Button gets the same instance
                // across recompositions until the scope changes; each click launches a separate
                // coroutine.
                scope.launch {
                    // Arguments come in three groups of loading, error and data per source, with
                    // the location placed only in the air quality group.
                    loadEnvironmentalData(
                        isFetchingAirQuality, airQualityError, airQuality, testLocation,
                        isFetchingPollen, pollenError, pollenData,
                        isFetchingWeather, weatherError, weatherData
                    )
                }
            }
        }

        Button(
            onClick = fetchAllClickAction,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isFetchingAirQuality.value && !isFetchingPollen.value && !isFetchingWeather.value
        ) {
            Text("Fetch All")
        }

        // Heatmap overlay card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp
        ) {
            // The debug-log flag holder and both map-type holders are passed through unchanged.
            HeatmapOverlayContent(
                showAirQuality = debugLogState,
                airQualityType = airQualityMapType,
                pollenType = pollenMapType
            )
        }

        // Zero elevation and the plain surface colour keep the info card flat.
        Card(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 0.dp
        ) {
            ApiTestingInfoComposable()
        }
    }
}
