/*
 * Optional limits on the camera: minimum and maximum altitude, heading and tilt as nullable
 * Doubles, plus an optional LatLngBounds area. Any field may be null, and values are stored as
 * given, with no check that a minimum lies below its maximum. Getters, setters and writeToParcel
 * all pair names with fields in the same way, and CREATOR is the Parcelable.Creator for rebuilding
 * instances.
 */
package com.google.android.gms.maps3d.model;

import a.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class CameraRestriction extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<CameraRestriction> CREATOR = new zzb();
    @Nullable
    private LatLngBounds zzg;
    @Nullable
    private Double zzb;
    @Nullable
    private Double zzd;
    @Nullable
    private Double zzf;
    @Nullable
    private Double zza;
    @Nullable
    private Double zzc;
    @Nullable
    private Double zze;

    /**
     * Parameters in order are minimum altitude, maximum altitude, minimum heading, maximum
     * heading, minimum tilt, maximum tilt, then bounds; they are stored in fields zza through zzg
     * in that order.
     */
    public CameraRestriction(@Nullable Double d, @Nullable Double d2, @Nullable Double d3, @Nullable Double d4, @Nullable Double d5, @Nullable Double d6, @Nullable LatLngBounds latLngBounds) {
        this.zza = d;
        this.zzb = d2;
        this.zzc = d3;
        this.zzd = d4;
        this.zze = d5;
        this.zzf = d6;
        this.zzg = latLngBounds;
    }

    @Nullable
    public LatLngBounds getBounds() {
        return zzg;
    }

    @Nullable
    public Double getMaxAltitude() {
        return zzb;
    }

    @Nullable
    public Double getMaxHeading() {
        return zzd;
    }

    @Nullable
    public Double getMaxTilt() {
        return zzf;
    }

    @Nullable
    public Double getMinAltitude() {
        return zza;
    }

    @Nullable
    public Double getMinHeading() {
        return zzc;
    }

    @Nullable
    public Double getMinTilt() {
        return zze;
    }

    public void setBounds(@Nullable LatLngBounds latLngBounds) {
        zzg = latLngBounds;
    }

    public void setMaxAltitude(@Nullable Double d) {
        zzb = d;
    }

    public void setMaxHeading(@Nullable Double d) {
        zzd = d;
    }

    public void setMaxTilt(@Nullable Double d) {
        zzf = d;
    }

    public void setMinAltitude(@Nullable Double d) {
        zza = d;
    }

    public void setMinHeading(@Nullable Double d) {
        zzc = d;
    }

    public void setMinTilt(@Nullable Double d) {
        zze = d;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Each value is passed with its own number, from 1 for minimum altitude up to 7 for
        // bounds, following the constructor's parameter order.
        int start = a_2.B(20293, parcel);
        a_2.p(parcel, 1, getMinAltitude());
        a_2.p(parcel, 2, getMaxAltitude());
        a_2.p(parcel, 3, getMinHeading());
        a_2.p(parcel, 4, getMaxHeading());
        a_2.p(parcel, 5, getMinTilt());
        a_2.p(parcel, 6, getMaxTilt());
        a_2.v(parcel, 7, getBounds(), i, false);
        a_2.C(start, parcel);
    }
}
