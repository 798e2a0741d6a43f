/*
 * Draws a debug card for the pollen endpoint whose state lives wholly in the caller's MutableState
 * holders, so this composable only reads them and recomposes when loadPollen writes them. Tapping
 * Fetch launches loadPollen in the caller's scope with those same holders. Error and result come
 * from separate holders and are drawn independently, so any that are non-null appear together.
 */
package app.airquality.debug

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.feature.debug.loadPollen
import com.calvevia.melvolor.model.PollenData
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pollen API section: fetch button, loading indicator, error and each pollen type's index.
 */
@Composable
fun PollenSection(
    scope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    pollen: MutableState<PollenData?>,
    location: MutableState<LatLng>
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "Pollen API", style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold)
            // The button is disabled while loading.value is true, so a second fetch cannot start
            // until that flag clears; location goes in as the holder, not its value, so loadPollen
            // decides when it is read.
            Button(onClick = { scope.launch { loadPollen(loading, error, pollen, location) } }, enabled = !loading.value) {
                Text(text = "Fetch")
            }
        }
        // The spinner is given no progress value, so it spins indeterminately below the header
        // row.
        if (loading.value) CircularProgressIndicator()
        // A null error shows nothing; any non-null string, even an empty one, shows a line
        // prefixed with the cross mark.
        error.value?.let { Text(text = "\u274c Error: $it", color = MaterialTheme.colors.error) }
        pollen.value?.let { data ->
            Text(text = "\u2705 SUCCESS", fontWeight = FontWeight.Bold)
            // One line per pollen type, in list order; an empty list leaves only the success
            // header.
            data.pollenTypes.forEach { Text(text = "${it.displayName}: ${it.index} (${it.category})") }
        }
    }
}
