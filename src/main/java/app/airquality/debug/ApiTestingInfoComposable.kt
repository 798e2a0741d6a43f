/*
 * Renders a fixed, non-interactive block of testing notes with no parameters or state: a bold
 * heading and three bullet lines stacked in a padded column, all at caption size.
 */
package app.airquality.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ApiTestingInfoComposable() {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The heading keeps caption size like the bullets and stands out only through its bold
        // weight.
        Text(
            "\u2139\ufe0f API Testing Info", fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.caption
        )
        Spacer(Modifier.height(4.dp))
        // Each bullet line is a separate Text, so they stack in the column with no spacing between
        // them.
        Text(
            "\u2022 Air Quality & Pollen APIs should work",
            style = MaterialTheme.typography.caption
        )
        Text(
            "\u2022 Weather API may not be available yet (beta)",
            style = MaterialTheme.typography.caption
        )
        Text(
            "\u2022 Check Logcat for detailed API responses",
            style = MaterialTheme.typography.caption
        )
    }
}
