/*
 * Mutable camera pose: a LatLngAltitude center plus optional heading, tilt, roll and range, each a
 * nullable Double. Getters and setters read and write the fields directly with no validation, and
 * writeToParcel serializes them through SafeParcelWriter. CREATOR is the Parcelable.Creator used
 * to rebuild instances. Field letters do not follow the constructor order: zzc holds tilt and zze
 * holds range, so match fields by their getters rather than by position.
 */
package com.google.android.gms.maps3d.model;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class Camera extends AbstractSafeParcelable {
    @NonNull
    public static final Camera DEFAULT_CAMERA = new Camera(LatLngAltitude.DEFAULT_CENTER, 0.0d, 0.0d, 0.0d, 0.0d);
    @NonNull
    public static final Parcelable.Creator<Camera> CREATOR = new zza();
    private LatLngAltitude zza;
    @Nullable
    private Double zzb;
    @Nullable private
    Double zze;
    @Nullable private
    Double zzd;
    @Nullable private
    Double zzc;

    public Camera(@NonNull LatLngAltitude center, @Nullable Double heading, @Nullable Double tilt, @Nullable Double roll, @Nullable Double range) {
        this.zza = center;
        this.zzb = heading;
        this.zzc = tilt;
        this.zzd = roll;
        this.zze = range;
    }

    @NonNull
    public LatLngAltitude getCenter() {
        return zza;
    }

    @Nullable
    public Double getHeading() {
        return zzb;
    }

    @Nullable
    public Double getRange() {
        return zze;
    }

    @Nullable
    public Double getRoll() {
        return zzd;
    }

    @Nullable
    public Double getTilt() {
        return zzc;
    }

    public void setCenter(@NonNull LatLngAltitude latLngAltitude) {
        zza = latLngAltitude;
    }

    public void setHeading(@Nullable Double d) {
        zzb = d;
    }

    public void setRange(@Nullable Double d) {
        zze = d;
    }

    public void setRoll(@Nullable Double d) {
        zzd = d;
    }

    public void setTilt(@Nullable Double d) {
        zzc = d;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Fields 1 to 5 are center, heading, tilt, roll and range. With writeNull false,
        // SafeParcelWriter skips a null center or null Double entirely, so unset values are left
        // out of the parcel rather than written as null.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, getCenter(), i, false);
        SafeParcelWriter.writeDoubleObject(parcel, 2, getHeading(), false);
        SafeParcelWriter.writeDoubleObject(parcel, 3, getTilt(), false);
        SafeParcelWriter.writeDoubleObject(parcel, 4, getRoll(), false);
        SafeParcelWriter.writeDoubleObject(parcel, 5, getRange(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
