/*
 * Gives app code a handle on a 3D model: every getter, setter and remove call is forwarded to an
 * IModelDelegate supplied at construction, and the handle keeps no other state. Each call catches
 * RemoteException from the delegate and rethrows it wrapped in IllegalStateException, so callers
 * see an unchecked failure instead of a checked one. Click callbacks are wrapped before they reach
 * the delegate.
 */
package com.google.android.gms.maps3d.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps3d.model.internal.IModelDelegate;

import app.map3d.ModelClickCallback;

public class Model {

  @NonNull
  protected final IModelDelegate delegate;

  public Model(@NonNull IModelDelegate delegate) {
    this.delegate = delegate;
  }

  public int getAltitudeMode() {
    try {
      return delegate.zzj();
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

  @NonNull
  public Orientation getOrientation() {
    try {
      return delegate.zzn();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public LatLngAltitude getPosition() {
    try {
      return delegate.zzf();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public Vector3D getScale() {
    try {
      return delegate.zzl();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  @NonNull
  public String getUrl() {
    try {
      return delegate.zzh();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void remove() {
    try {
      delegate.zzd();
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setAltitudeMode(int altitudeMode) {
    try {
      delegate.zzk(altitudeMode);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setClickListener(@Nullable ModelClickCallback callback) {
    try {
      // A null callback goes to the delegate as null, which lets callers clear the listener. A
      // non-null one is wrapped together with this Model first.
      if (callback == null) {
        delegate.zzp(null);
      } else {
        delegate.zzp(new zzj(this, callback));
      }
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setOrientation(@NonNull Orientation orientation) {
    try {
      delegate.zzo(orientation);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setPosition(@NonNull LatLngAltitude position) {
    try {
      delegate.zzg(position);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setScale(@NonNull Vector3D scale) {
    try {
      delegate.zzm(scale);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

  public void setUrl(@NonNull String url) {
    try {
      delegate.zzi(url);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }

}
