/*
 * zza rebuilds a Camera from a parcel. It reads field headers until the end position returned by
 * the object header. Field 1 is a nested LatLngAltitude, and fields 2 to 5 are boxed Doubles, so
 * any field missing from the parcel reaches the Camera constructor as null rather than zero.
 * Unknown ids are skipped by their size, and ensureAtEnd checks that reading stopped exactly at
 * the object's end. For example, a parcel holding only fields 1 and 3 gives a Camera with a
 * position, field3 set, and nulls for the rest.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zza implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        LatLngAltitude latLngAltitude = null;
        // Boxed Double, so a missing field stays null instead of becoming 0.0.
        Double field2 = null;
        Double field3 = null;
        Double field4 = null;
        Double field5 = null;
        // If an id appears more than once, the last value read wins.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    latLngAltitude = (LatLngAltitude) SafeParcelReader.createParcelable(parcel, header, LatLngAltitude.CREATOR);
                    break;
                case 2:
                    field2 = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.readDoubleObject(parcel, header);
                    break;
                default:
                    // The unknown field's bytes are skipped using the size in its header, so the
                    // fields after it still line up.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Camera(latLngAltitude, field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
        return new Camera[size];
    }
}
