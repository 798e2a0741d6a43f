/*
 * zzd rebuilds a FlyToOptions from a parcel, reading a nested Camera under id 1 and a long under
 * id 2. When absent, the camera stays null and the long stays 0. Other ids are skipped, and the
 * read must end exactly at the object's end.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

public final class zzd implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // Primitive long, so it defaults to 0 when field 2 is absent.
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
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new FlyToOptions(camera, field2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FlyToOptions[size];
    }
}
