/*
 * zzi rebuilds a MarkerOptions from a parcel. It reads strings under ids 1 and 10, a nested
 * LatLngAltitude under id 3, ints under ids 4, 5 and 9, and booleans under ids 6, 7 and 8. No case
 * handles id 2, so a field with that id falls to the default branch and is skipped. Strings and
 * the position stay null when absent, while ints default to 0 and booleans to false.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class zzi implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String field1 = null;
        int end = ParcelReader.validateObjectHeader(parcel);
        int field4 = 0;
        String field10 = null;
        LatLngAltitude latLngAltitude = null;
        int field5 = 0;
        boolean field6 = false;
        boolean field7 = false;
        boolean field8 = false;
        int field9 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    field1 = ParcelReader.createString(header, parcel);
                    break;
                // The cases jump from 1 to 3; id 2 is skipped like any unknown id.
                case 3:
                    latLngAltitude = (LatLngAltitude) ParcelReader.createParcelable(parcel, header, LatLngAltitude.CREATOR);
                    break;
                case 4:
                    field4 = ParcelReader.readInt(header, parcel);
                    break;
                case 5:
                    field5 = ParcelReader.readInt(header, parcel);
                    break;
                case 6:
                    // Booleans are read from the int form, where a written 1 becomes true and 0
                    // becomes false.
                    field6 = ParcelReader.readBoolean(header, parcel);
                    break;
                case 7:
                    field7 = ParcelReader.readBoolean(header, parcel);
                    break;
                case 8:
                    field8 = ParcelReader.readBoolean(header, parcel);
                    break;
                case 9:
                    field9 = ParcelReader.readInt(header, parcel);
                    break;
                case 10:
                    field10 = ParcelReader.createString(header, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // Constructor arguments follow the ids 1, 3, 4, 5, 6, 7, 8, 9, 10, and the string from
        // field 10 comes last.
        return new MarkerOptions(field1, latLngAltitude, field4, field5, field6, field7, field8, field9, field10);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MarkerOptions[size];
    }
}
