/*
 * zzc rebuilds a FlyAroundOptions from a parcel: a nested Camera under id 1, a long under id 2,
 * and a double under id 3. The two numbers are primitives, so when the parcel lacks them they stay
 * 0 and 0.0; the Camera stays null if absent. Unknown ids are skipped.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class zzc implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        double field3 = 0.0d;
        // Primitive, so a missing field 2 gives 0 rather than null.
        long field2 = 0;
        Camera camera = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    camera = (Camera) ParcelReader.createParcelable(parcel, header, Camera.CREATOR);
                    break;
                case 2:
                    field2 = ParcelReader.readLong(header, parcel);
                    break;
                case 3:
                    field3 = ParcelReader.readDouble(header, parcel);
                    break;
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        // Arguments follow field id order: the camera, then field 2, then field 3.
        return new FlyAroundOptions(camera, field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlyAroundOptions[size];
    }
}
