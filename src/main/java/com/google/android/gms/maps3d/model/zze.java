/*
 * zze rebuilds a Hole from a parcel holding a single typed list of LatLngAltitude under id 1.
 * Every other id is skipped, and if id 1 is absent the Hole receives a null list rather than an
 * empty one.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import reader.ParcelReader;

public final class zze implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList points = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            if ((header & 65535) != 1) {
                ParcelReader.skipUnknownField(header, parcel);
            } else {
                // If id 1 appears twice, the later list replaces the earlier one.
                points = ParcelReader.createTypedList(parcel, header, LatLngAltitude.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new Hole(points);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Hole[size];
    }
}
