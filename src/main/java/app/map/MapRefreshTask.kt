/*
 * Resizes a Google map view to fixed dimensions, requests layout and resumes it, sending any
 * exception to Crashlytics instead of propagating it.
 */
package app.map

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calvevia.melvolor.feature.map.google.GoogleMapView
import reporting.CrashReportSetup

class MapRefreshTask(
    private val mapView: GoogleMapView,
    private val width: Int,
    private val height: Int
) : Runnable {

    override fun run() {
        try {
            // Call the refresh sequence
            this.mapView.resize(this.width, this.height)
            this.mapView.requestLayout()
            this.mapView.onResume()
        } catch (e: Exception) {
            // Record the exception with Crashlytics
            try {
                // prepare runs before getInstance, and a failure in either is ignored, so run
                // never throws an Exception.
                CrashReportSetup.prepare()
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (ignored: Exception) {
                // Fail silently if reporting itself crashes
            }
        }
    }
}
