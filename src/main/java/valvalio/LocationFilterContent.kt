/*
 * Renders a vertical checklist with one row per LocationTag entry, each showing a checkbox and its
 * localized name. The checked state is read only from selectedTags, and this function keeps no
 * state of its own. Tapping either the row or the checkbox reports the tag and its wanted new
 * value to onTagToggle. The caller must then pass back an updated set before the checkmark
 * changes.
 */
package valvalio

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvevia.melvolor.model.LocationTag

@Composable
fun LocationFilterContent(
    selectedTags: Set<LocationTag>,
    onTagToggle: (LocationTag, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the declaration order of LocationTag.entries. The row click sends the
        // negation of current membership, so an unselected tag is reported as true.
        LocationTag.entries.forEach { tag ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onTagToggle(tag, !selectedTags.contains(tag)) }
                    .padding(vertical = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = selectedTags.contains(tag),
                    onCheckedChange = { checked -> onTagToggle(tag, checked) }
                )
                Text(
                    text = stringResource(tag.displayNameRes),
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
