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
import com.calvevia.melvolor.feature.debug.EnvironmentalDataRefreshAction
import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.model.WeatherData
import nc.d0_2

/**
 * Scaffold content of the environmental data debug screen
 */
@Composable
fun EnvironmentalDataScreenContent(
    paddingValues: PaddingValues,
    scope: d0_2,
    testLocation: MutableState<TestLocation?>,
    airQuality: MutableState<AirQualityData?>,
    isFetchingAirQuality: MutableState<Boolean>,
    airQualityError: MutableState<String?>,
    pollenData: MutableState<PollenData?>,
    isFetchingPollen: MutableState<Boolean>,
    pollenError: MutableState<String?>,
    weatherData: MutableState<WeatherData?>,
    isFetchingWeather: MutableState<Boolean>,
    weatherError: MutableState<String?>,
    selectedHeatmapOverlay: MutableState<String>,
    airQualityMapType: MutableState<String>,
    pollenMapType: MutableState<String>
) {
    val scrollState = rememberScrollState()

    // Padding order matters: scaffold insets applied before verticalScroll stay fixed, while the
    // 16dp padding after it scrolls with the content.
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
            // Receives the same testLocation holder that the sections below and the fetch action
            // get.
            TestLocationComposable(testLocation)
        }

        // Air Quality card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp,
            backgroundColor = if (airQuality.value != null) {
                // Green depends only on whether data is present; the error state does not affect
                // this colour.
                Color(0xFFE8F5E9) // Light green background for success
            } else {
                MaterialTheme.colors.surface
            }
        ) {
            // testLocation is passed here as requestState and to the other two sections as
            // refreshTrigger.
            AirQualityContent(
                scope = scope,
                loading = isFetchingAirQuality,
                error = airQualityError,
                airQuality = airQuality,
                requestState = testLocation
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
                refreshTrigger = testLocation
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
                refreshTrigger = testLocation
            )
        }

        // Fetch button
        val fetchAllClickAction = remember(scope) {
            // Keyed only on scope, so the same action survives recompositions; it is handed the
            // MutableState holders themselves, not their current values.
            EnvironmentalDataRefreshAction(
                scope,
                isFetchingAirQuality,
                airQualityError,
                airQuality,
                testLocation,
                isFetchingPollen,
                pollenError,
                pollenData,
                isFetchingWeather,
                weatherError,
                weatherData
            )
        }

        // Disabled while any of the three fetches is running, so a second fetch-all cannot start
        // on top of one still in flight.
        Button(
            onClick = fetchAllClickAction,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isFetchingAirQuality.value && !isFetchingPollen.value && !isFetchingWeather.value
        ) {
        }

        // Heatmap overlay card
        Card(
            modifier = Modifier.fillMaxWidth(),
            elevation = 4.dp
        ) {
            // The three overlay holders are passed whole, so the selections stay shared with the
            // caller.
            HeatmapOverlayContent(
                selectedOverlay = selectedHeatmapOverlay,
                airQualityMapType = airQualityMapType,
                pollenMapType = pollenMapType
            )
        }

        Card(
            modifier = Modifier.fillMaxWidth(),
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 0.dp
        ) {
        }
    }
}
