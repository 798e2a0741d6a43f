/*
 * Shows a tab title looked up through the activity from a string resource. The text is bold,
 * centred, body1 at 12sp, in the theme's onSurface colour.
 */
package app.customise

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.calvevia.melvolor.feature.custom.CustomiseStyleActivity

class TabTitle(private val activity: CustomiseStyleActivity, private val titleRes: Int) {
    @Composable
    operator fun invoke() = with(activity) {
        // titleRes must be a valid string resource id, or getString throws.
        val title = getString(titleRes)
        val textStyle: TextStyle = MaterialTheme.typography.body1.copy(fontSize = 12.sp)
        // The explicit color argument takes precedence over any colour in textStyle.
        Text(
            text = title,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = textStyle
        )
    }
}
