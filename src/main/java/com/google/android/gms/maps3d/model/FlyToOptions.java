/*
 * Parameters for flying to a target: the Camera to end at and the duration in milliseconds. Both
 * are mutable, and nothing checks their values.
 */
package com.google.android.gms.maps3d.model;

import a.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class FlyToOptions extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<FlyToOptions> CREATOR = new zzd();
    private long zzb;
    private Camera zza;

    public FlyToOptions(@NonNull Camera camera, long j) {
        this.zza = camera;
        this.zzb = j;
    }

    public long getDurationInMillis() {
        return zzb;
    }

    @NonNull
    public Camera getEndCamera() {
        return zza;
    }

    public void setDurationInMillis(long j) {
        zzb = j;
    }

    public void setEndCamera(@NonNull Camera camera) {
        zza = camera;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // The end camera goes out as number 1 and the duration as number 2. The duration is
        // written directly with writeLong right after its a_2.D call.
        int start = a_2.B(20293, parcel);
        a_2.v(parcel, 1, getEndCamera(), i, false);
        a_2.D(parcel, 2, 8);
        parcel.writeLong(getDurationInMillis());
        a_2.C(start, parcel);
    }
}
