/*
 * Shows the current value of a caller-owned coordinate state and offers four buttons that
 * overwrite it with fixed coordinates. Because the caller holds the MutableState, any other
 * composable reading it sees each button's change, and this one recomposes to print the new pair.
 */
package app.airquality.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng

@Composable
fun TestLocationComposable(location: MutableState<LatLng>) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Test Location", fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )

        Spacer(Modifier.height(8.dp))

        // Each coordinate is formatted to four decimals with the default locale, e.g. -74.006
        // prints as -74.0060; in some locales the decimal point becomes a comma.
        Text("Current: ${
            String.format("%.4f", location.value.latitude)
        }, ${
            String.format("%.4f", location.value.longitude)
        }")

        Spacer(Modifier.height(8.dp))

        // The four buttons share the row's width equally through weight(1f), after the three 8dp
        // gaps from spacedBy are taken out.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Assigning a new LatLng replaces the state's value, which is what triggers
            // recomposition.
            Button(
                onClick = { location.value = LatLng(53.3498, -6.2603) },
                modifier = Modifier.weight(1f),
            ) { Text("Dublin") }

            Button(
                onClick = { location.value = LatLng(51.5074, -0.1278) },
                modifier = Modifier.weight(1f),
            ) { Text("London") }

            Button(
                onClick = { location.value = LatLng(40.7128, -74.006) },
                modifier = Modifier.weight(1f),
            ) { Text("New York") }

            Button(
                onClick = { location.value = LatLng(35.6762, 139.6503) },
                modifier = Modifier.weight(1f),
            ) { Text("Tokyo") }
        }
    }
}
