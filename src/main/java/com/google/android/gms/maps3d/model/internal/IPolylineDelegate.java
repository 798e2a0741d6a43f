/*
 * Binder interface for a polyline. It has the no-argument zzd, a string getter, and getters and
 * setters for lists, ints, doubles and booleans, plus a nullable click listener. Every method can
 * throw RemoteException.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface IPolylineDelegate extends IInterface {
  void zzd() throws RemoteException;

  @NonNull
  String zze() throws RemoteException;

  /**
   * The deprecated zzf and zzg remain part of the contract, so implementations must keep them.
   */
  @Deprecated
  @NonNull
  List zzf() throws RemoteException;

  @Deprecated
  void zzg(@NonNull List list) throws RemoteException;

  int zzh() throws RemoteException;

  void zzi(int value) throws RemoteException;

  int zzj() throws RemoteException;

  void zzk(int value) throws RemoteException;

  double zzl() throws RemoteException;

  void zzm(double value) throws RemoteException;

  int zzn() throws RemoteException;

  void zzo(int value) throws RemoteException;

  double zzp() throws RemoteException;

  void zzq(double value) throws RemoteException;

  boolean zzr() throws RemoteException;

  void zzs(boolean value) throws RemoteException;

  boolean zzt() throws RemoteException;

  void zzu(boolean value) throws RemoteException;

  int zzv() throws RemoteException;

  void zzw(int value) throws RemoteException;

  void zzx(@Nullable IOnPolylineClickListener listener)
      throws RemoteException;

  /**
   * zzy and zzz use a raw List, so element types are not checked at compile time.
   */
  @NonNull
  List zzy() throws RemoteException;

  void zzz(@NonNull List list) throws RemoteException;
}
