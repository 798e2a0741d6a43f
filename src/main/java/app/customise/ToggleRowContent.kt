/*
 * Draws a labelled on/off switch: a centred heading taken from a string resource, over a row that
 * holds the "off" text, the switch and the "on" text. The row keeps no state of its own. It shows
 * the checked value it was built with and hands each toggle to the callback, so the caller must
 * compose a new instance with the new value for the switch to move.
 */
package app.customise

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.map2.StringResources
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity

/**
 * The label id is resolved through activity.getString on every composition, so it must name an
 * existing string resource or the lookup throws.
 */
internal class ToggleRowContent(
    private val activity: CustomiseStyleActivity,
    @StringRes private val labelResId: Int,
    private val checked: Boolean,
    private val onCheckedChange: (Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The 16 dp padding applies on all four sides of the heading and the switch row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = activity.getString(labelResId),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5
            )

            // The row centres its three children, with the switch's 8 dp horizontal padding
            // separating it from the texts on either side.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = activity.getString(StringResources.off),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )

                // The switch is controlled: it always shows the constructor value, and a tap only
                // calls onCheckedChange.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )

                Text(
                    text = activity.getString(StringResources.on),
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}
