/*
 * Acts as a live handle on a polygon, forwarding each read, change and removal to an
 * IPolygonDelegate given at construction. The handle stores nothing but that delegate, so every
 * getter asks the delegate for the current value and every setter acts through it. Any
 * RemoteException from the delegate is rethrown inside an IllegalStateException. Outline and hole
 * geometry can be read or set through two groups of methods, the deprecated coordinate methods and
 * the path methods, and each group calls its own delegate methods.
 */
package com.google.android.gms.maps3d.model;

import android.os.RemoteException;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps3d.model.internal.IPolygonDelegate;

import java.util.List;

import app.map3d.PolygonClickListener;

public class Polygon {

  @NonNull
  protected final IPolygonDelegate delegate;

  public Polygon(@NonNull IPolygonDelegate delegate) {
    this.delegate = delegate;
  }

  public int getAltitudeMode() {
    try {
      return delegate.zzk();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public boolean getDrawsOccludedSegments() {
    try {
      return delegate.zzv();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public boolean getExtruded() {
    try {
      return delegate.zzt();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @ColorInt
  public int getFillColor() {
    try {
      return delegate.zzl();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public boolean getGeodesic() {
    try {
      return delegate.zzr();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public String getId() {
    try {
      return delegate.zze();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Marked deprecated; reads holes through a different delegate method than getInnerPaths does.
   */
  @Deprecated
  @NonNull
  public List<Hole> getInnerCoordinates() {
    try {
      return delegate.zzi();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public List<Hole> getInnerPaths() {
    try {
      return delegate.zzD();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Marked deprecated; reads the outline through a different delegate method than getPath does.
   */
  @Deprecated
  @NonNull
  public List<LatLngAltitude> getOuterCoordinates() {
    try {
      return delegate.zzg();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public List<LatLngAltitude> getPath() {
    try {
      return delegate.zzB();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @ColorInt
  public int getStrokeColor() {
    try {
      return delegate.zzn();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * A double, matching the 8-byte field PolygonOptions writes for the stroke width.
   */
  public double getStrokeWidth() {
    try {
      return delegate.zzp();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public int getZIndex() {
    try {
      return delegate.zzx();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Removal is left to the delegate; this object keeps its delegate reference afterwards.
   */
  public void remove() {
    try {
      delegate.zzd();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setAltitudeMode(int altitudeMode) {
    try {
      delegate.zzj(altitudeMode);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setClickListener(@Nullable PolygonClickListener callback) {
    try {
      // Passing null clears the listener by handing null to the delegate. A real listener is first
      // wrapped together with this Polygon.
      if (callback == null) {
        delegate.zzz(null);
      } else {
        delegate.zzz(new zzn(this, callback));
      }
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setDrawsOccludedSegments(boolean drawsOccludedSegments) {
    try {
      delegate.zzw(drawsOccludedSegments);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setExtruded(boolean extruded) {
    try {
      delegate.zzu(extruded);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setFillColor(@ColorInt int fillColor) {
    try {
      delegate.zzm(fillColor);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setGeodesic(boolean geodesic) {
    try {
      delegate.zzs(geodesic);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Marked deprecated; sends the holes through a different delegate method than setInnerPaths.
   */
  @Deprecated
  public void setInnerCoordinates(@NonNull List<Hole> list) {
    try {
      delegate.zzh(list);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setInnerPaths(@NonNull List<Hole> list) {
    try {
      delegate.zzC(list);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Marked deprecated; sends the outline through a different delegate method than setPath.
   */
  @Deprecated
  public void setOuterCoordinates(@NonNull List<LatLngAltitude> list) {
    try {
      delegate.zzf(list);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * The list goes straight to the delegate; this class makes no copy of it.
   */
  public void setPath(@NonNull List<LatLngAltitude> list) {
    try {
      delegate.zzA(list);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setStrokeColor(@ColorInt int strokeColor) {
    try {
      delegate.zzo(strokeColor);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setStrokeWidth(double strokeWidth) {
    try {
      delegate.zzq(strokeWidth);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setZIndex(int zIndex) {
    try {
      delegate.zzy(zIndex);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

}
