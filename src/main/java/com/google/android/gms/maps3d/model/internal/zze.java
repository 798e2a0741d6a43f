/*
 * Receiving side of the camera-animation-end callback. zza handles transaction 1 by calling zzb,
 * then writing a success reply. Any other code returns false, leaving it unhandled here.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class zze extends com.google.android.gms.internal.maps3d.zzb
    implements IOnCameraAnimationEndListener {
  public zze() {
    super("com.google.android.gms.maps3d.model.internal.IOnCameraAnimationEndListener");
  }

  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      return false;
    }
    zzb();
    reply.writeNoException();
    return true;
  }
}
