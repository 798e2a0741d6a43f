/*
 * Produces random opaque colours and parses colour strings into Compose colours, logging and
 * returning null when parsing fails.
 */
package app.location

import android.graphics.Color
import androidx.compose.ui.graphics.Color as ColourValue
import androidx.compose.ui.graphics.toArgb
import timber.log.Timber
import kotlin.random.Random

object ColorUtils {
    fun randomColorValue(): Long {
        val hex = randomHexColor()
        val parsedColor = parseColor(hex)
        // An opaque colour's ARGB Int is negative, so toLong sign-extends it; "#00ab12" gives
        // -16733422.
        return parsedColor!!.toArgb().toLong()
    }

    /**
     * nextInt(0xffffff + 1) yields 0 to 0xffffff, padded to six lowercase hex digits; for example,
     * 43794 becomes "#00ab12".
     */
    fun randomHexColor() = String.format("#%06x", Random.nextInt(0xffffff + 1))

    fun parseColor(colorString: String): ColourValue? {
        return try {
            var finalString = colorString
            // An empty string makes first() throw, and the catch turns that into null.
            if (finalString.first() != '#') {
                finalString.replace("#", "")
                finalString = "#$finalString"
            }
            ColourValue(Color.parseColor(finalString))
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }
}
