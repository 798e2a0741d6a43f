/*
 * Produces a centred capsule label for the active mode, for use as animated-visibility content.
 * Its layout, string, colours and spacing match DarkStyleLabel exactly.
 */
package app.settings2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.map2.StringResources
import app.theme.spacing
import com.calvevia.melvolor.live.settings.LiveWallpaperSettingsActivity

/**
 * Takes the activity only to resolve the mode_active string. The receiver scope means callers pass
 * this directly as AnimatedVisibility content.
 */
fun DefaultStyleLabel(activity: LiveWallpaperSettingsActivity): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Padding is applied on both sides of background. For example, with large and small
        // spacing values, the white capsule sits one large/small step inside the row and the text
        // sits one further step inside the capsule.
        Text(
            text = activity.getString(StringResources.mode_active),
            modifier = Modifier
                .padding(
                    horizontal = spacing().large,
                    vertical = spacing().small
                )
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(50)
                )
                .padding(
                    horizontal = spacing().large,
                    vertical = spacing().small
                ),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body2
        )
    }
}
