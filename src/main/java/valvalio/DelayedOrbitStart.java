/*
 * Gives a callback that logs and then schedules an OrbitStartRunnable on the dream service's main
 * handler, handing on the location, zoom and bearing it was built with. It does not check whether
 * the service is dreaming; that check and the map view check happen in the runnable when it
 * finally runs.
 */
package valvalio;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.feature.dream.MelvolorDreamService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.helpers.SdkHelpers;

public final class DelayedOrbitStart implements Function0 {

    public final MelvolorDreamService service;
    public final LatLng location;
    public final float zoom;
    public final float bearing;

    public DelayedOrbitStart(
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
    public final Object invoke() {
        int revision = MelvolorDreamService.REVISION;
        Object[] args = new Object[0];
        SdkHelpers.logInfo(args);
        // Start the orbit two seconds later.
        this.service.mainHandler.postDelayed(new OrbitStartRunnable(this.service, this.location, this.zoom, this.bearing), 2000L);
        return Unit.INSTANCE;
    }
}
