/*
 * Builds high-accuracy location requests with a 1000 ms interval, and caches a manufacturer
 * substring check when the object loads.
 */
package app.location

import android.os.Build
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

object LocationRequestFactory {
    val isSamsung = Build.MANUFACTURER.contains("samsung")

    fun createLocationRequest(): LocationRequest {
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000).build()
    }
}
