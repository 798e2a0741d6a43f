/*
 * Receiving side of IOnMap3DClickListener. For transaction 1, zza reads a LatLngAltitude and then
 * a string, passes both to zzb, and writes a success reply. Any other code returns false.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps3d.model.LatLngAltitude;

public abstract class zzg extends com.google.android.gms.internal.maps3d.zzb
    implements IOnMap3DClickListener {
  public zzg() {
    super("com.google.android.gms.maps3d.model.internal.IOnMap3DClickListener");
  }

  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 1) {
      return false;
    }
    LatLngAltitude latLngAltitude = (LatLngAltitude) com.google.android.gms.internal.maps3d.zzc.zzb(data,
        LatLngAltitude.CREATOR);
    // The string comes after the LatLngAltitude in the parcel, so it must be read second.
    String readString = data.readString();
    com.google.android.gms.internal.maps3d.zzc.zze(data);
    zzb(latLngAltitude, readString);
    // Written only after zzb has returned.
    reply.writeNoException();
    return true;
  }
}
