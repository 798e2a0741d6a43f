/*
 * Hosts a debug screen that keeps all of its environmental state as remembered Compose states and
 * passes them, with a coroutine scope, to a shared content composable. Each data kind has three
 * states: the data, a loading flag and an error message. These match the states that the load
 * functions in this package take. The screen also keeps the chosen location, the two map types and
 * a flag for showing the debug log.
 */
package com.calvevia.melvolor.feature.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.airquality.debug.EnvironmentalDataScreenContent
import com.google.android.gms.maps.model.LatLng
import com.calvevia.melvolor.feature.map.environmental.AirQualityMapType
import com.calvevia.melvolor.feature.map.environmental.PollenMapType
import com.calvevia.melvolor.model.AirQualityData
import com.calvevia.melvolor.model.PollenData
import com.calvevia.melvolor.model.WeatherData

class EnvironmentalDataDebugActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The whole UI is the composable below, so all screen state lives in its remembered values
        // and not in activity fields.
        setContent {
            EnvironmentalDataDebugScreen()
        }
    }

    @Composable
    fun EnvironmentalDataDebugScreen() {
        // The scope is tied to this composable's place in the composition, so coroutines launched
        // through it are cancelled when the screen leaves the composition.
        val coroutineScope = rememberCoroutineScope()
        // remember keeps each state across recompositions but not across activity recreation, so a
        // configuration change resets every value here to its initial value.
        val location = remember { mutableStateOf(LatLng(37.7749, -122.4194)) }
        val isAirQualityLoading = remember { mutableStateOf(false) }
        val isPollenLoading = remember { mutableStateOf(false) }
        val isWeatherLoading = remember { mutableStateOf(false) }
        // Data states start null and error states start null, so the content begins with no result
        // and no error for any kind.
        val airQuality = remember { mutableStateOf<AirQualityData?>(null) }
        val airQualityErrorMessage = remember { mutableStateOf<String?>(null) }
        val pollen = remember { mutableStateOf<PollenData?>(null) }
        val pollenErrorMessage = remember { mutableStateOf<String?>(null) }
        val weather = remember { mutableStateOf<WeatherData?>(null) }
        val weatherErrorMessage = remember { mutableStateOf<String?>(null) }
        val airQualityMapType = remember { mutableStateOf(AirQualityMapType.UAQI_RED_GREEN) }
        val pollenMapType = remember { mutableStateOf(PollenMapType.TREE_UPI) }
        val isDebugLogVisible = remember { mutableStateOf(false) }

        // The padding the Scaffold supplies is passed on so the content can keep clear of the top
        // bar.
        Scaffold(
            topBar = { TopAppBar(title = { Text("Environmental Data Debug") }) }
        ) { padding ->
            EnvironmentalDataScreenContent(
                padding = padding,
                coroutineScope = coroutineScope,
                locationState = location,
                airQualityState = airQuality,
                airQualityLoadingState = isAirQualityLoading,
                airQualityErrorState = airQualityErrorMessage,
                pollenState = pollen,
                pollenLoadingState = isPollenLoading,
                pollenErrorState = pollenErrorMessage,
                weatherState = weather,
                weatherLoadingState = isWeatherLoading,
                weatherErrorState = weatherErrorMessage,
                debugLogState = isDebugLogVisible,
                airQualityMapType = airQualityMapType,
                pollenMapType = pollenMapType
            )
        }
    }
}
