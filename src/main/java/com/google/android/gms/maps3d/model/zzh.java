/*
 * Adapter built from a marker and a marker click callback. The constructor rejects a null marker
 * with a NullPointerException but keeps only the callback.
 */
package com.google.android.gms.maps3d.model;

import java.util.Objects;

import app.map3d.MarkerClickCallback;

final class zzh extends com.google.android.gms.maps3d.model.internal.zzj {
    MarkerClickCallback zza;

    public zzh(Marker marker, MarkerClickCallback markerClickCallback) {
        // Only checks the marker for null; the marker itself is not stored.
        Objects.requireNonNull(marker);
        this.zza = markerClickCallback;
    }

    @Override
    public final void zzb() {
        throw null;
    }
}
