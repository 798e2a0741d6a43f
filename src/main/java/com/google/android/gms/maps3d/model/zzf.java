package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import reader.ParcelReader;

/**
 * Reads a LatLngAltitude. Each coordinate defaults to 0.0, so a parcel holding only id 1 = 10.5
 * gives (10.5, 0.0, 0.0).
 */
public final class zzf implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        double latitude = 0.0d;
        double longitude = 0.0d;
        double altitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id sits in the low 16 bits of the header.
            switch (header & 65535) {
                case 1:
                    latitude = ParcelReader.readDouble(header, parcel);
                    break;
                case 2:
                    longitude = ParcelReader.readDouble(header, parcel);
                    break;
                case 3:
                    altitude = ParcelReader.readDouble(header, parcel);
                    break;
                // Unknown ids are skipped, and a repeated id overwrites the earlier value.
                default:
                    ParcelReader.skipUnknownField(header, parcel);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(end, parcel);
        return new LatLngAltitude(latitude, longitude, altitude);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LatLngAltitude[size];
    }
}
