/*
 * zzf rebuilds a LatLngAltitude from three doubles under ids 1, 2 and 3, named latitude, longitude
 * and altitude here, using SafeParcelReader with the parcel before the header. All three are
 * primitives defaulting to 0.0, so a parcel carrying only field 2 yields 0.0, the read longitude,
 * and 0.0.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzf implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Primitive doubles mean a missing coordinate silently becomes 0.0.
        double latitude = 0.0d;
        double longitude = 0.0d;
        double altitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    latitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 2:
                    longitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                case 3:
                    altitude = SafeParcelReader.readDouble(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped at the end position taken from the object header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments are passed in field id order: 1, 2, 3.
        return new LatLngAltitude(latitude, longitude, altitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngAltitude[size];
    }
}
