/*
 * Starts the dream's camera orbit once the service has a map view. If the service is not yet
 * dreaming, it sets the dreaming flag and animates the camera toward the captured target for a
 * duration read from shared preferences.
 */
package valvalio;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.feature.dream.MelvolorDreamService;

import app.helpers.SdkHelpers;

public final class OrbitStartRunnable implements Runnable {

    public final MelvolorDreamService service;
    public final LatLng location;
    public final float zoom;
    public final float bearing;

    public OrbitStartRunnable(
        MelvolorDreamService service,
        LatLng location,
        float zoom,
        float bearing
    ) {
        this.service = service;
        this.location = location;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    @Override
    public final void run() {
        // Without a map view the run does nothing, and dreaming stays unchanged.
        if (this.service.mapView != null) {
            Object[] args = new Object[0];
            SdkHelpers.logInfo(args);
            if (!this.service.dreaming) {
                // Setting the flag before animating means a later run of another posted instance
                // finds dreaming true and starts no second orbit.
                this.service.dreaming = true;
                // Orbit duration is stored in seconds.
                long duration = ((long) this.service.getPreferences().sharedPreferences.getInt("dream_orbit_duration", 60)) * 1000;
                // With the default of 60, the duration is 60 * 1000 = 60000 ms; the int is cast to
                // long before the multiply.
                MelvolorDreamService.animateCamera(this.service, this.location, this.zoom, this.bearing, duration);
            }
        }
    }
}
