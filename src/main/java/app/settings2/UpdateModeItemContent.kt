/*
 * Draws one update-mode row: a leading icon sits beside a column holding the mode's title in bold
 * and its description in light gray. The icon is a check circle when the row is selected and a
 * plain circle otherwise. Both strings are looked up through the activity by the mode's resource
 * ids. Only the selected row gets a content description. invoke is composable, so it must be
 * called from inside a composition.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.map2.DrawableRes2
import app.map2.StringResources
import app.theme.dimensions
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity
import com.calvevia.melvolor.model.UpdateMode

class UpdateModeItemContent(
    private val selected: Boolean,
    private val activity: LiveWallpaperSettingsActivity,
    private val updateMode: UpdateMode
) {

    @Composable
    operator fun invoke() {
        // IntrinsicSize.Min makes the row as tall as its tallest child, the text column, which
        // gives fillMaxHeight in the icon box a bounded height to fill.
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // takeIf, let and the elvis operator pick the check-circle drawable when selected
                // is true and the plain circle when it is false; an unselected icon gets a null
                // description, so accessibility services pass over it.
                Icon(
                    painter = painterResource(
                        selected.takeIf { it }
                            ?.let { DrawableRes2.ic_check_circle_24 }
                            ?: DrawableRes2.ic_circle_24
                    ),
                    contentDescription = if (selected) activity.getString(StringResources.content_desc_selected) else null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = dimensions().padding),
                    tint = MaterialTheme.colors.secondary,
                )
            }
            // fillMaxWidth takes the width left in the row after the icon box, and the padding
            // applies on all four sides.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensions().padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = activity.getString(updateMode.title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h4
                )
                Text(
                    text = activity.getString(updateMode.text),
                    color = Color.LightGray,
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}
