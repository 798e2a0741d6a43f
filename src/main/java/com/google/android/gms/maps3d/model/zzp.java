/*
 * Subclass of internal zzm, built from a Polyline and a PolylineClickListener. A null polyline
 * makes the constructor throw NullPointerException.
 */
package com.google.android.gms.maps3d.model;

import java.util.Objects;

import app.map3d.PolylineClickListener;

final class zzp extends com.google.android.gms.maps3d.model.internal.zzm {
  PolylineClickListener zza;

  public zzp(Polyline polyline, PolylineClickListener delegate) {
    super();
    Objects.requireNonNull(polyline);
  }

  @Override
  public final void zzb() {
    throw null;
  }
}
