/*
 * Binder interface for a model. It has the no-argument zzd, a string getter, and getter/setter
 * pairs for a LatLngAltitude, a string, an int, a Vector3D and an Orientation, plus a nullable
 * click listener. zzc in this package sends these as transactions 1 to 13 in declaration order.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps3d.model.LatLngAltitude;
import com.google.android.gms.maps3d.model.Orientation;
import com.google.android.gms.maps3d.model.Vector3D;

public interface IModelDelegate extends IInterface {
  void zzd() throws RemoteException;

  @NonNull
  String zze() throws RemoteException;

  @NonNull
  LatLngAltitude zzf() throws RemoteException;

  void zzg(@NonNull LatLngAltitude latLngAltitude) throws RemoteException;

  @NonNull
  String zzh() throws RemoteException;

  void zzi(@NonNull String value) throws RemoteException;

  int zzj() throws RemoteException;

  void zzk(int value) throws RemoteException;

  @NonNull
  Vector3D zzl() throws RemoteException;

  void zzm(@NonNull Vector3D vector3D) throws RemoteException;

  @NonNull
  Orientation zzn() throws RemoteException;

  void zzo(@NonNull Orientation orientation) throws RemoteException;

  void zzp(@Nullable IOnModelClickListener listener)
      throws RemoteException;
}
