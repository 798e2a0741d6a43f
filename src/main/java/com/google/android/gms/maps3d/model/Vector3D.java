/*
 * Vector3D is a mutable three-component vector of doubles with plain getters and setters. It
 * parcels x, y and z as fields 1, 2 and 3, each written as an 8-byte double after its header.
 */
package com.google.android.gms.maps3d.model;

import writer.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class Vector3D extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<Vector3D> CREATOR = new zzr();
    private double zza;
    private double zzb;
    private double zzc;

    /**
     * Stores the components as given; any double, including NaN or an infinity, is accepted.
     */
    public Vector3D(double x, double y, double z) {
        this.zza = x;
        this.zzb = y;
        this.zzc = z;
    }

    public double getX() {
        return this.zza;
    }

    public double getY() {
        return this.zzb;
    }

    public double getZ() {
        return this.zzc;
    }

    public void setX(double x) {
        this.zza = x;
    }

    public void setY(double y) {
        this.zzb = y;
    }

    public void setZ(double z) {
        this.zzc = z;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The start position is kept so that finishObjectHeader can close the object after the
        // three fields are written.
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeDouble(getX());
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeDouble(getY());
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeDouble(getZ());
        ParcelWriter.finishObjectHeader(start, parcel);
    }
}
