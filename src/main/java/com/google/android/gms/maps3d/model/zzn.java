/*
 * Subclass of internal zzl, built from a Polygon and a PolygonClickListener. A null polygon makes
 * the constructor throw NullPointerException.
 */
package com.google.android.gms.maps3d.model;

import java.util.Objects;

import app.map3d.PolygonClickListener;

final class zzn extends com.google.android.gms.maps3d.model.internal.zzl {
  PolygonClickListener zza;

  public zzn(Polygon polygon, PolygonClickListener delegate) {
    super();
    Objects.requireNonNull(polygon);
  }

  @Override
  public final void zzb() {
    throw null;
  }
}
