/*
 * Throws the stored exception from run on whatever thread executes it, whatever the mode.
 */
package app.map.callbacks

import com.calvevia.melvolor.feature.map.google3d.GoogleMap3DView

class RethrowRunnable(view: GoogleMap3DView, private val error: Exception, private val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
        0 -> {
            throw error
        }
        else -> {
            throw error
        }
    }
    }
}
