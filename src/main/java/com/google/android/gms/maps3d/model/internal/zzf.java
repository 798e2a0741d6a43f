/*
 * Receiving side of IOnCameraChangedListener. For transaction 1, zza decodes a Camera from the
 * data parcel, calls zzb with it, and writes a success reply. Other codes return false.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps3d.model.Camera;

public abstract class zzf extends com.google.android.gms.internal.maps3d.zzb
    implements IOnCameraChangedListener {
  public zzf() {
    super("com.google.android.gms.maps3d.model.internal.IOnCameraChangedListener");
  }

  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      return false;
    }
    // The Camera is decoded through Camera.CREATOR before the handler runs.
    Camera camera = (Camera) com.google.android.gms.internal.maps3d.zzc.zzb(data, Camera.CREATOR);
    com.google.android.gms.internal.maps3d.zzc.zze(data);
    zzb(camera);
    // This line runs only if zzb returns normally; a thrown exception skips it.
    reply.writeNoException();
    return true;
  }
}
