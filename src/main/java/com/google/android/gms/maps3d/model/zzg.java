/*
 * zzg rebuilds a LatLngBounds from four doubles under ids 1 to 4 and passes them to the
 * constructor in that order. Each is a primitive, so any field the parcel lacks becomes 0.0; for
 * example, a parcel with only ids 1 and 3 gives values of field1, 0.0, field3 and 0.0. Unknown ids
 * are skipped, and ensureAtEnd confirms that the read finished at the object's end.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class zzg implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        double field1 = 0.0d;
        double field2 = 0.0d;
        double field3 = 0.0d;
        double field4 = 0.0d;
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
                case 4:
                    field4 = ParcelReader.readDouble(header, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // The argument order follows field ids 1 to 4, so the writer must use the same ids for the
        // same positions.
        return new LatLngBounds(field1, field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
