/*
 * Adapter built from a model and a model click callback. The constructor rejects a null model with
 * a NullPointerException but keeps only the callback.
 */
package com.google.android.gms.maps3d.model;

import java.util.Objects;

import app.map3d.ModelClickCallback;

final class zzj extends com.google.android.gms.maps3d.model.internal.zzk {
    ModelClickCallback zza;

    public zzj(Model model, ModelClickCallback modelClickCallback) {
        // Only checks the model for null; the model itself is not stored.
        Objects.requireNonNull(model);
        this.zza = modelClickCallback;
    }

    @Override
    public final void zzb() {
        throw null;
    }
}
