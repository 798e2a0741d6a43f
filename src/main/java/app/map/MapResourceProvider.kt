/*
 * Returns one resource per call from a Context, chosen by kind: 0 gives the circle_location
 * drawable, and 1 or any other value gives the cache directory after creating it if needed.
 */
package app.map

import android.content.Context
import androidx.core.content.ContextCompat
import com.calvevia.melvolor.R

class MapResourceProvider(
    private val context: Context,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The !! throws NullPointerException if the drawable cannot be resolved.
                ContextCompat.getDrawable(this.context, R.drawable.circle_location)!!
            }
            1 -> {
                val cacheDir = this.context.cacheDir
                    ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
            else -> {
                val cacheDir = this.context.cacheDir
                    ?: throw IllegalStateException("cacheDir == null")
                cacheDir.mkdirs()
                cacheDir
            }
        }
    }
}
