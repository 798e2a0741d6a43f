/*
 * zzb rebuilds a CameraRestriction from a parcel, using ParcelReader, which takes the header
 * before the parcel. Fields 1 to 6 are read as boxed Doubles, and field 7 is a nested LatLngBounds
 * built by that type's own creator. Any field the parcel lacks is passed to the constructor as
 * null, so a restriction can carry only some of its limits; for example, a parcel holding only
 * field 7 yields six null numbers and a bounds object. Unknown ids are skipped, and ensureAtEnd
 * checks that the read finished at the object's end.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class zzb implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // All six numeric fields are boxed, so an absent field reaches the constructor as null
        // rather than 0.0.
        Double field1 = null;
        Double field2 = null;
        Double field3 = null;
        Double field4 = null;
        Double field5 = null;
        Double field6 = null;
        LatLngBounds latLngBounds = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    field1 = ParcelReader.readDoubleObject(header, parcel);
                    break;
                case 2:
                    field2 = ParcelReader.readDoubleObject(header, parcel);
                    break;
                case 3:
                    field3 = ParcelReader.readDoubleObject(header, parcel);
                    break;
                case 4:
                    field4 = ParcelReader.readDoubleObject(header, parcel);
                    break;
                case 5:
                    field5 = ParcelReader.readDoubleObject(header, parcel);
                    break;
                case 6:
                    field6 = ParcelReader.readDoubleObject(header, parcel);
                    break;
                case 7:
                    // The nested object is read through LatLngBounds.CREATOR, which consumes
                    // exactly that field's bytes.
                    latLngBounds = (LatLngBounds) ParcelReader.createParcelable(parcel, header, LatLngBounds.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        // Checks that the read position matches the end taken from the object header.
        ParcelReader.ensureAtEnd(end, parcel);
        return new CameraRestriction(field1, field2, field3, field4, field5, field6, latLngBounds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CameraRestriction[size];
    }
}
