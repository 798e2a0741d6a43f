/*
 * Binder callback that takes a Camera. zzf here unpacks transaction 1 and passes the Camera to
 * zzb.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.maps3d.model.Camera;

public interface IOnCameraChangedListener extends IInterface {
  void zzb(@NonNull Camera camera) throws RemoteException;
}
