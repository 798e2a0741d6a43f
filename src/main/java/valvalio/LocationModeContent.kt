/*
 * Shows two chips side by side for choosing between the tracking and random location modes. A chip
 * is selected by exact string match, so a mode of "TRACKING" highlights the first, "RANDOM" the
 * second, and any other value highlights neither. Each tap sends its literal string to
 * onModeSelected. Nothing is stored locally, so the caller must feed the new mode back in.
 */
package valvalio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.map2.StringResources

@Composable
fun LocationModeContent(mode: String, onModeSelected: (String) -> Unit) {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        choiceChip(
            text = stringResource(StringResources.dream_location_mode_tracking),
            selected = mode == "TRACKING",
            onClick = { onModeSelected("TRACKING") },
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.size(8.dp))
        choiceChip(
            text = stringResource(StringResources.dream_location_mode_random),
            selected = mode == "RANDOM",
            onClick = { onModeSelected("RANDOM") },
            modifier = Modifier.weight(1f)
        )
    }
}
