/*
 * Client-side proxy that sends each IModelDelegate call over the wrapped IBinder as a numbered
 * transaction. Argument-taking and void calls build a parcel from zza() and pass it to zzc.
 * Value-returning calls go through zzb, decode the reply, then recycle it. Codes 1 to 13 follow
 * the interface's declaration order and must match the receiving side.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps3d.model.LatLngAltitude;
import com.google.android.gms.maps3d.model.Orientation;
import com.google.android.gms.maps3d.model.Vector3D;

public final class zzc extends com.google.android.gms.internal.maps3d.zza implements IModelDelegate {
  public zzc(IBinder binder) {
    super(binder, "com.google.android.gms.maps3d.model.internal.IModelDelegate");
  }

  @Override
  public final void zzd() throws RemoteException {
    zzc(1, zza());
  }

  @Override
  public final String zze() throws RemoteException {
    // The string is read before the reply is recycled.
    Parcel reply = zzb(2, zza());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final LatLngAltitude zzf() throws RemoteException {
    Parcel reply = zzb(3, zza());
    // The position comes back as a Parcelable, decoded through LatLngAltitude.CREATOR by the
    // helper zzc.zzb.
    LatLngAltitude latLngAltitude = (LatLngAltitude) com.google.android.gms.internal.maps3d.zzc.zzb(reply,
        LatLngAltitude.CREATOR);
    reply.recycle();
    return latLngAltitude;
  }

  @Override
  public final void zzg(LatLngAltitude latLngAltitude) throws RemoteException {
    Parcel data = zza();
    com.google.android.gms.internal.maps3d.zzc.zzc(data, latLngAltitude);
    zzc(4, data);
  }

  @Override
  public final String zzh() throws RemoteException {
    Parcel reply = zzb(5, zza());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final void zzi(String value) throws RemoteException {
    Parcel data = zza();
    data.writeString(value);
    zzc(6, data);
  }

  @Override
  public final int zzj() throws RemoteException {
    Parcel reply = zzb(7, zza());
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  @Override
  public final void zzk(int value) throws RemoteException {
    Parcel data = zza();
    data.writeInt(value);
    zzc(8, data);
  }

  @Override
  public final Vector3D zzl() throws RemoteException {
    Parcel reply = zzb(9, zza());
    // The cast depends on Vector3D.CREATOR producing a Vector3D.
    Vector3D vector3D = (Vector3D) com.google.android.gms.internal.maps3d.zzc.zzb(reply, Vector3D.CREATOR);
    reply.recycle();
    return vector3D;
  }

  @Override
  public final void zzm(Vector3D vector3D) throws RemoteException {
    Parcel data = zza();
    com.google.android.gms.internal.maps3d.zzc.zzc(data, vector3D);
    zzc(10, data);
  }

  @Override
  public final Orientation zzn() throws RemoteException {
    Parcel reply = zzb(11, zza());
    Orientation orientation = (Orientation) com.google.android.gms.internal.maps3d.zzc.zzb(reply,
        Orientation.CREATOR);
    reply.recycle();
    return orientation;
  }

  @Override
  public final void zzo(Orientation orientation) throws RemoteException {
    Parcel data = zza();
    // The Orientation is written with the same Parcelable helper used for the other value types.
    com.google.android.gms.internal.maps3d.zzc.zzc(data, orientation);
    zzc(12, data);
  }

  @Override
  public final void zzp(IOnModelClickListener listener)
      throws RemoteException {
    Parcel data = zza();
    // The nullable listener goes through zzc.zzd, as in the marker proxy.
    com.google.android.gms.internal.maps3d.zzc.zzd(data, listener);
    // 13 is the last code, matching the last method IModelDelegate declares.
    zzc(13, data);
  }
}
