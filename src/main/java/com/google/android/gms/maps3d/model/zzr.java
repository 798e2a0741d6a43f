/*
 * Rebuilds a Vector3D from a tagged-field parcel. Ids 1, 2 and 3 give x, y and z as doubles, any
 * other id is skipped, and a missing coordinate stays 0.0.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.fieldpath.KoinExtensions;

public final class zzr implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = KoinExtensions.validateHeader(parcel);
    double x = 0.0d;
    double y = 0.0d;
    double z = 0.0d;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // Only the low 16 bits of the header are compared; the full header still goes to the
      // readers.
      char fieldId = (char) readInt;
      if (fieldId == 1) {
        x = KoinExtensions.readDouble(readInt, parcel);
      } else if (fieldId == 2) {
        y = KoinExtensions.readDouble(readInt, parcel);
      } else if (fieldId != 3) {
        KoinExtensions.skipField(readInt, parcel);
      } else {
        z = KoinExtensions.readDouble(readInt, parcel);
      }
    }
    KoinExtensions.checkEnd(end, parcel);
    return new Vector3D(x, y, z);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Vector3D[size];
  }
}
