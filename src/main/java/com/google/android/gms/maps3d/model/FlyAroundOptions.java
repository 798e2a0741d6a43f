/*
 * Parameters for circling with a camera: the Camera at the center of the flight, the duration in
 * milliseconds as a long, and the number of rounds as a double, so a fractional count such as 1.5
 * can be stored. All three are plain mutable fields with no range checks, so a zero or negative
 * duration is kept as given.
 */
package com.google.android.gms.maps3d.model;

import a.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class FlyAroundOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<FlyAroundOptions> CREATOR = new zzc();
    private Camera zza;
    private long zzb;
    private double zzc;

    public FlyAroundOptions(@NonNull Camera camera, long j, double d) {
        this.zza = camera;
        this.zzb = j;
        this.zzc = d;
    }

    @NonNull
    public Camera getCenter() {
        return zza;
    }

    public long getDurationInMillis() {
        return zzb;
    }

    public double getRounds() {
        return zzc;
    }

    public void setCenter(@NonNull Camera camera) {
        zza = camera;
    }

    public void setDurationInMillis(long j) {
        zzb = j;
    }

    public void setRounds(double d) {
        zzc = d;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The center goes out as number 1. Duration and rounds follow as numbers 2 and 3, each
        // written straight to the parcel with writeLong or writeDouble right after its a_2.D call.
        int start = a_2.B(20293, parcel);
        a_2.v(parcel, 1, getCenter(), i, false);
        a_2.D(parcel, 2, 8);
        parcel.writeLong(getDurationInMillis());
        a_2.D(parcel, 3, 8);
        parcel.writeDouble(getRounds());
        a_2.C(start, parcel);
    }
}
