/*
 * A Runnable whose behavior depends on its mode. Mode 0 asks GoogleMap3DView to schedule its map
 * load. Any other mode acts as a watchdog: it reports a Maps 3D initialization timeout when the
 * view's loaded flag is still false at the moment it runs.
 */
package app.map.callbacks

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.feature.map.google3d.GoogleMap3DView
import app.helpers.SdkHelpers

class InitTimeoutTask(private val mapView: GoogleMap3DView, private val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
        0 -> GoogleMap3DView.scheduleMapLoad(this.mapView)
        else -> {
            // Reports a timeout when the SDK ready callback has not arrived yet
            if (!mapView.loaded) {
                val msg = "Maps 3D SDK initialization timeout - callback never received"
                SdkHelpers.logInfo()
                SdkHelpers.logInfo()
                SdkHelpers.logInfo()
                SdkHelpers.logInfo()
                SdkHelpers.logInfo()
                SdkHelpers.logInfo()
                SdkHelpers.logInfo()
                SdkHelpers.logInfo()
                val e = Exception(msg)
                // Flushing and Crashlytics reporting sit in a try block whose Exceptions are
                // swallowed, so a reporting failure does not escape run and the local error log
                // below still runs.
                try {
                    SdkHelpers.flushLoggers()
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (ignored: Exception) {
                }
                try {
                    throw e
                } catch (e2: Exception) {
                    SdkHelpers.logError()
                }
            }
        }
    }
    }
}
