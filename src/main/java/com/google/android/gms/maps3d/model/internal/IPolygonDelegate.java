/*
 * Binder interface for a polygon. It has the no-argument zzd, a string getter, and getters and
 * setters for lists, ints, a double and booleans, plus nullable click-listener registration. Any
 * call can throw RemoteException because it crosses a binder.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface IPolygonDelegate extends IInterface {
  /**
   * zzA through zzD take and return a raw List, so the compiler does not check element types.
   */
  void zzA(@NonNull List list) throws RemoteException;

  @NonNull
  List zzB() throws RemoteException;

  void zzC(@NonNull List list) throws RemoteException;

  @NonNull
  List zzD() throws RemoteException;

  void zzd() throws RemoteException;

  @NonNull
  String zze() throws RemoteException;

  /**
   * These four list methods are deprecated but still declared, so every implementation must still
   * provide them.
   */
  @Deprecated
  void zzf(@NonNull List list) throws RemoteException;

  @Deprecated
  @NonNull
  List zzg() throws RemoteException;

  @Deprecated
  void zzh(@NonNull List list) throws RemoteException;

  @Deprecated
  @NonNull
  List zzi() throws RemoteException;

  void zzj(int value) throws RemoteException;

  int zzk() throws RemoteException;

  int zzl() throws RemoteException;

  void zzm(int value) throws RemoteException;

  int zzn() throws RemoteException;

  void zzo(int value) throws RemoteException;

  double zzp() throws RemoteException;

  void zzq(double value) throws RemoteException;

  boolean zzr() throws RemoteException;

  void zzs(boolean value) throws RemoteException;

  boolean zzt() throws RemoteException;

  void zzu(boolean value) throws RemoteException;

  boolean zzv() throws RemoteException;

  void zzw(boolean value) throws RemoteException;

  int zzx() throws RemoteException;

  void zzy(int value) throws RemoteException;

  void zzz(@Nullable IOnPolygonClickListener listener)
      throws RemoteException;
}
