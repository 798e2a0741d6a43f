/*
 * Binder callback that takes a LatLngAltitude and a string. zzg here reads both from transaction 1
 * and passes them to zzb.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps3d.model.LatLngAltitude;

public interface IOnMap3DClickListener extends IInterface {
  void zzb(@NonNull LatLngAltitude latLngAltitude, @NonNull String value)
      throws RemoteException;
}
