/*
 * Map rectangle given by its north-east and south-west corners, each as a latitude and longitude
 * double. All four values are mutable and stored exactly as given. Nothing checks that the
 * north-east corner really lies north or east of the south-west one.
 */
package com.google.android.gms.maps3d.model;

import a.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class LatLngBounds extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new zzg();
    private double zza;
    private double zzb;
    private double zzc;
    private double zzd;

    /**
     * Arguments run north-east latitude, north-east longitude, south-west latitude, south-west
     * longitude, and fill fields zza to zzd in that order.
     */
    public LatLngBounds(double d, double d2, double d3, double d4) {
        this.zza = d;
        this.zzb = d2;
        this.zzc = d3;
        this.zzd = d4;
    }

    public double getNorthEastLat() {
        return zza;
    }

    public double getNorthEastLng() {
        return zzb;
    }

    public double getSouthWestLat() {
        return zzc;
    }

    public double getSouthWestLng() {
        return zzd;
    }

    public void setNorthEastLat(double d) {
        zza = d;
    }

    public void setNorthEastLng(double d) {
        zzb = d;
    }

    public void setSouthWestLat(double d) {
        zzc = d;
    }

    public void setSouthWestLng(double d) {
        zzd = d;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The four values go out as doubles numbered 1 to 4 in the constructor's order, each
        // written with writeDouble right after the a_2.D call for its number.
        int start = a_2.B(20293, parcel);
        double northEastLat = getNorthEastLat();
        a_2.D(parcel, 1, 8);
        parcel.writeDouble(northEastLat);
        double northEastLng = getNorthEastLng();
        a_2.D(parcel, 2, 8);
        parcel.writeDouble(northEastLng);
        double southWestLat = getSouthWestLat();
        a_2.D(parcel, 3, 8);
        parcel.writeDouble(southWestLat);
        double southWestLng = getSouthWestLng();
        a_2.D(parcel, 4, 8);
        parcel.writeDouble(southWestLng);
        a_2.C(start, parcel);
    }
}
