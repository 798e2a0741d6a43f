/*
 * Shows two equal-width chips for choosing between satellite and hybrid map modes. The highlighted
 * chip is found by comparing mode with "SATELLITE" or "HYBRID" exactly, so other strings,
 * including lowercase ones, leave both chips unselected. A tap only forwards the chip's literal
 * string to onModeSelected, and the caller owns and updates the actual mode.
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
fun MapModeContent(mode: String, onModeSelected: (String) -> Unit) {
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        choiceChip(
            text = stringResource(StringResources.dream_map_mode_satellite),
            selected = mode == "SATELLITE",
            onClick = { onModeSelected("SATELLITE") },
            modifier = Modifier.weight(1f)
        )
        Spacer(modifier = Modifier.size(8.dp))
        choiceChip(
            text = stringResource(StringResources.dream_map_mode_hybrid),
            selected = mode == "HYBRID",
            onClick = { onModeSelected("HYBRID") },
            modifier = Modifier.weight(1f)
        )
    }
}
