/*
 * Binder interface for a marker. It has the no-argument zzd, string getters, and getter/setter
 * pairs for strings, ints, booleans and a LatLngAltitude, plus click-listener registration. Any
 * call can throw RemoteException because zza in this package sends each method as a binder
 * transaction, numbered 1 to 21 in declaration order.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps3d.model.LatLngAltitude;

public interface IMarkerDelegate extends IInterface {
  void zzd() throws RemoteException;

  @NonNull
  String zze() throws RemoteException;

  @NonNull
  String zzf() throws RemoteException;

  void zzg(@NonNull String value) throws RemoteException;

  int zzh() throws RemoteException;

  void zzi(int value) throws RemoteException;

  int zzj() throws RemoteException;

  void zzk(int value) throws RemoteException;

  boolean zzl() throws RemoteException;

  void zzm(boolean value) throws RemoteException;

  boolean zzn() throws RemoteException;

  void zzo(boolean value) throws RemoteException;

  boolean zzp() throws RemoteException;

  void zzq(boolean value) throws RemoteException;

  int zzr() throws RemoteException;

  void zzs(int value) throws RemoteException;

  @NonNull
  String zzt() throws RemoteException;

  void zzu(@NonNull String value) throws RemoteException;

  @NonNull
  LatLngAltitude zzv() throws RemoteException;

  void zzw(@NonNull LatLngAltitude latLngAltitude) throws RemoteException;

  /**
   * The listener may be null.
   */
  void zzx(@Nullable IOnMarkerClickListener listener)
      throws RemoteException;
}
