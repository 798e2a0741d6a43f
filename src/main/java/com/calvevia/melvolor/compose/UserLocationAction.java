package com.calvevia.melvolor.compose;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.model.view.MapState;

import app.map.Clearable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class UserLocationAction implements Function0<Unit> {
    public final MapState mapState;
    public final CoroutineScope scope;
    public final Clearable target;

    public UserLocationAction(MapState mapState, CoroutineScope scope, Clearable target) {
        this.mapState = mapState;
        this.scope = scope;
        this.target = target;
    }

    // Launches showLocation on the main dispatcher when the user location is known.
    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        MapState mapState = this.mapState;
        LatLng userLocation = mapState.getUserLocation();
        // Without a known location, nothing is launched.
        if (userLocation != null) {
            // The location read above is handed to the job, which sets the dot on the main thread.
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (s, continuation) -> {
                new MapViewContainerShowLocationJob(target, userLocation, mapState).run();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
