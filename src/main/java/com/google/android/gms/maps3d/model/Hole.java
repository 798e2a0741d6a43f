/*
 * Holds the vertices of a hole as LatLngAltitude points and writes them to a parcel as a list
 * under number 1. The only state is one zzm value, which is replaced as a whole whenever the
 * vertices are set.
 */
package com.google.android.gms.maps3d.model;

import a.a_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public class Hole extends AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<Hole> CREATOR = new zze();
    private com.google.android.gms.internal.maps3d.zzm zza;

    /**
     * The constructor and setVertices both pass the list through zzm.zzj. getVertices therefore
     * returns that result, which is not necessarily the list the caller passed in.
     */
    public Hole(@NonNull List<LatLngAltitude> list) {
        this.zza = com.google.android.gms.internal.maps3d.zzm.zzj(list);
    }

    @NonNull
    public List<LatLngAltitude> getVertices() {
        return this.zza;
    }

    public void setVertices(@NonNull List<LatLngAltitude> list) {
        this.zza = com.google.android.gms.internal.maps3d.zzm.zzj(list);
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        int start = a_2.B(20293, parcel);
        a_2.A(parcel, 1, getVertices(), false);
        a_2.C(start, parcel);
    }
}
