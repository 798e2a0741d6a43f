package com.calvevia.melvolor.compose;

import com.google.android.gms.maps.model.LatLng;
import com.calvevia.melvolor.model.view.MapState;

import kotlin.jvm.functions.Function0;

import nc.d0_2;
import nc.f0_2;
import nc.o0_2;
import nc.q1_2;

import rc.n_2;

import scheduler.d_2;

import za.b_2;

public final class UserLocationAction implements Function0 {
    public final MapState mapState;
    public final d0_2 scope;
    public final b_2 target;

    public UserLocationAction(MapState mapState, d0_2 scope, b_2 target) {
        this.mapState = mapState;
        this.scope = scope;
        this.target = target;
    }

    // Launches showLocation on the main dispatcher when the user location is known.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MapState mapState = this.mapState;
        LatLng userLocation = mapState.getUserLocation();
        // Without a known location, nothing is launched and null is returned.
        if (userLocation != null) {
            d_2 defaultDispatcher = o0_2.a;
            q1_2 mainDispatcher = n_2.a;
            MapViewKt$MapViewContainer$showLocation$1$1$1$1 block = new MapViewKt$MapViewContainer$showLocation$1$1$1$1(target, userLocation, mapState, null);
            // The location read above is handed to the block. The caller gets back whatever f0_2.i
            // returns.
            return f0_2.i(scope, mainDispatcher, block, 2);
        }
        return null;
    }
}
