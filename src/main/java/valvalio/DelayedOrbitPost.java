/*
 * Gives a callback that queues a camera animation on the dream service's main handler, using the
 * fixed target location, zoom, bearing and duration it captured when it was built. It posts only
 * when the service is dreaming at the moment it is invoked.
 */
package valvalio;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.feature.dream.MelvolorDreamService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedOrbitPost implements Function0 {

    public final MelvolorDreamService service;
    public final LatLng location;
    public final float zoom;
    public final float bearing;
    public final long duration;

    public DelayedOrbitPost(
        MelvolorDreamService service,
        LatLng location,
        float zoom,
        float bearing,
        long duration
    ) {
        this.service = service;
        this.location = location;
        this.zoom = zoom;
        this.bearing = bearing;
        this.duration = duration;
    }

    @Override
    public final Object invoke() {
        // The dreaming flag is read at invoke time, not when the runnable later runs; if it is
        // false, nothing is posted.
        if (this.service.dreaming) {
            // Posting moves the animateCamera call onto the thread of mainHandler, whatever thread
            // invoked this callback.
            this.service.mainHandler.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    MelvolorDreamService.animateCamera(DelayedOrbitPost.this.service, DelayedOrbitPost.this.location, DelayedOrbitPost.this.zoom, DelayedOrbitPost.this.bearing, DelayedOrbitPost.this.duration);
                }
            });
        }
        return Unit.INSTANCE;
    }
}
