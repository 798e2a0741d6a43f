/*
 * zzl rebuilds an Orientation from three doubles under ids 1, 2 and 3 and passes them to the
 * constructor in that order. Missing fields default to 0.0, so an empty object yields an
 * Orientation of (0.0, 0.0, 0.0). Unknown ids are skipped, and ensureAtEnd checks the end
 * position.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class zzl implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        double field1 = 0.0d;
        double field2 = 0.0d;
        double field3 = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    field1 = ParcelReader.readDouble(header, parcel);
                    break;
                case 2:
                    field2 = ParcelReader.readDouble(header, parcel);
                    break;
                case 3:
                    field3 = ParcelReader.readDouble(header, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        // Checks that reading stopped at the end position taken from the object header.
        ParcelReader.ensureAtEnd(end, parcel);
        return new Orientation(field1, field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Orientation[size];
    }
}
