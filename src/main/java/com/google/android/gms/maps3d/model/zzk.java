/*
 * zzk rebuilds a ModelOptions from a parcel: strings under ids 1 and 3, a nested LatLngAltitude
 * under id 2, an int under id 4, a Vector3D under id 5, and an Orientation under id 6. Each nested
 * object is read by its own type's creator, so Vector3D's fields 1 to 3 are consumed inside field
 * 5's bytes. Missing objects and strings stay null and a missing int stays 0.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class zzk implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        String field1 = null;
        LatLngAltitude latLngAltitude = null;
        String field3 = null;
        Vector3D vector3D = null;
        Orientation orientation = null;
        // The int is read under field id 4, and it is passed to the constructor after field3.
        int field4 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    field1 = ParcelReader.createString(header, parcel);
                    break;
                case 2:
                    latLngAltitude = (LatLngAltitude) ParcelReader.createParcelable(parcel, header, LatLngAltitude.CREATOR);
                    break;
                case 3:
                    field3 = ParcelReader.createString(header, parcel);
                    break;
                case 4:
                    field4 = ParcelReader.readInt(header, parcel);
                    break;
                case 5:
                    // Vector3D.CREATOR has to read the same x, y, z layout that
                    // Vector3D.writeToParcel writes.
                    vector3D = (Vector3D) ParcelReader.createParcelable(parcel, header, Vector3D.CREATOR);
                    break;
                case 6:
                    orientation = (Orientation) ParcelReader.createParcelable(parcel, header, Orientation.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // The argument order matches field ids 1 to 6.
        return new ModelOptions(field1, latLngAltitude, field3, field4, vector3D, orientation);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModelOptions[size];
    }
}
