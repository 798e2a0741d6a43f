/*
 * Client-side proxy that turns each IMarkerDelegate call into a binder transaction on the wrapped
 * IBinder. Each method gets a fresh data parcel from zza(), writes any argument, and sends it
 * under a fixed code. Calls that return nothing use zzc. Calls that return a value use zzb, read
 * the result from the reply, and recycle the reply.
 */
package com.google.android.gms.maps3d.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps3d.model.LatLngAltitude;

public final class zza extends com.google.android.gms.internal.maps3d.zza implements IMarkerDelegate {
  public zza(IBinder binder) {
    super(binder, "com.google.android.gms.maps3d.model.internal.IMarkerDelegate");
  }

  @Override
  public final void zzd() throws RemoteException {
    // zzc takes only the code and data, so nothing is read back.
    zzc(1, zza());
  }

  @Override
  public final String zze() throws RemoteException {
    // The value is read before recycle(), since a recycled parcel can be reused.
    Parcel reply = zzb(2, zza());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final String zzf() throws RemoteException {
    Parcel reply = zzb(3, zza());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final void zzg(String value) throws RemoteException {
    // Arguments go into the parcel from zza(), in the order the receiver reads them.
    Parcel data = zza();
    data.writeString(value);
    zzc(4, data);
  }

  @Override
  public final int zzh() throws RemoteException {
    Parcel reply = zzb(5, zza());
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  @Override
  public final void zzi(int value) throws RemoteException {
    Parcel data = zza();
    data.writeInt(value);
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
  public final boolean zzl() throws RemoteException {
    Parcel reply = zzb(9, zza());
    // The boolean is read from the reply through the shared helper zzc.zza.
    boolean result = com.google.android.gms.internal.maps3d.zzc.zza(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void zzm(boolean value) throws RemoteException {
    Parcel data = zza();
    int ignored = com.google.android.gms.internal.maps3d.zzc.zza;
    // Booleans travel as the int 1 or 0.
    data.writeInt(value ? 1 : 0);
    zzc(10, data);
  }

  @Override
  public final boolean zzn() throws RemoteException {
    Parcel reply = zzb(11, zza());
    boolean result = com.google.android.gms.internal.maps3d.zzc.zza(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void zzo(boolean value) throws RemoteException {
    Parcel data = zza();
    int ignored = com.google.android.gms.internal.maps3d.zzc.zza;
    data.writeInt(value ? 1 : 0);
    zzc(12, data);
  }

  @Override
  public final boolean zzp() throws RemoteException {
    Parcel reply = zzb(13, zza());
    boolean result = com.google.android.gms.internal.maps3d.zzc.zza(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void zzq(boolean value) throws RemoteException {
    Parcel data = zza();
    int ignored = com.google.android.gms.internal.maps3d.zzc.zza;
    data.writeInt(value ? 1 : 0);
    zzc(14, data);
  }

  @Override
  public final int zzr() throws RemoteException {
    Parcel reply = zzb(15, zza());
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  @Override
  public final void zzs(int value) throws RemoteException {
    Parcel data = zza();
    data.writeInt(value);
    zzc(16, data);
  }

  @Override
  public final String zzt() throws RemoteException {
    Parcel reply = zzb(17, zza());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final void zzu(String value) throws RemoteException {
    Parcel data = zza();
    data.writeString(value);
    zzc(18, data);
  }

  @Override
  public final LatLngAltitude zzv() throws RemoteException {
    Parcel reply = zzb(19, zza());
    // The helper zzc.zzb reads through LatLngAltitude.CREATOR, and the cast relies on that creator
    // producing a LatLngAltitude.
    LatLngAltitude latLngAltitude = (LatLngAltitude) com.google.android.gms.internal.maps3d.zzc.zzb(reply,
        LatLngAltitude.CREATOR);
    reply.recycle();
    return latLngAltitude;
  }

  @Override
  public final void zzw(LatLngAltitude latLngAltitude) throws RemoteException {
    Parcel data = zza();
    // Parcelable arguments are written with the helper zzc.zzc instead of Parcel methods directly.
    com.google.android.gms.internal.maps3d.zzc.zzc(data, latLngAltitude);
    zzc(20, data);
  }

  @Override
  public final void zzx(IOnMarkerClickListener listener)
      throws RemoteException {
    Parcel data = zza();
    // The listener, which may be null, is written with zzc.zzd, the same helper zzc.java uses for
    // its listener.
    com.google.android.gms.internal.maps3d.zzc.zzd(data, listener);
    // Codes run from 1 to 21 in the order IMarkerDelegate declares its methods. They must match
    // whatever handles them on the far side of the binder, so reordering methods here would
    // misroute calls.
    zzc(21, data);
  }
}
