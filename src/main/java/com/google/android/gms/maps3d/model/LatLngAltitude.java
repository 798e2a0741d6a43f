/*
 * Mutable point given by latitude, longitude and altitude as doubles, with public getters and
 * setters and SafeParcelWriter serialization. No range is enforced on any coordinate.
 * MAX_ALTITUDE_METERS (6.317E7, that is 63,170,000 meters) is used here only to place
 * DEFAULT_CENTER.
 */
package com.google.android.gms.maps3d.model;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class LatLngAltitude extends AbstractSafeParcelable {
    public static final double MAX_ALTITUDE_METERS = 6.317E7d;
    @NonNull
    public static final Parcelable.Creator<LatLngAltitude> CREATOR = new zzf();
    /**
     * Shared point at latitude 0, longitude 0 and the maximum altitude. Camera.DEFAULT_CAMERA
     * holds this same object, so changing it through a setter also moves that default camera.
     */
    @NonNull
    public static final LatLngAltitude DEFAULT_CENTER = new LatLngAltitude(0.0d, 0.0d, MAX_ALTITUDE_METERS);
    private double zzc;
    private double zza;
    private double zzb;

    public LatLngAltitude(double d, double d2, double d3) {
        this.zza = d;
        this.zzb = d2;
        this.zzc = d3;
    }

    public double getAltitude() {
        return this.zzc;
    }

    public double getLatitude() {
        return this.zza;
    }

    public double getLongitude() {
        return this.zzb;
    }

    public void setAltitude(double d) {
        this.zzc = d;
    }

    public void setLatitude(double d) {
        this.zza = d;
    }

    public void setLongitude(double d) {
        this.zzb = d;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Latitude, longitude and altitude go out as doubles numbered 1, 2 and 3, inside one
        // object header whose length finishObjectHeader fills in.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        double latitude = getLatitude();
        SafeParcelWriter.writeDouble(parcel, 1, latitude);
        double longitude = getLongitude();
        SafeParcelWriter.writeDouble(parcel, 2, longitude);
        double altitude = getAltitude();
        SafeParcelWriter.writeDouble(parcel, 3, altitude);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
