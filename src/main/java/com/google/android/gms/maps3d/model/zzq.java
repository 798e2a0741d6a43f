/*
 * Rebuilds a PolylineOptions from a tagged-field parcel. It reads the header to get the end
 * position, then dispatches each field by id to the matching KoinExtensions reader until that
 * position is reached. It checks the end before constructing the result. newArray supplies typed
 * arrays to Parcel.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.fieldpath.KoinExtensions;

public final class zzq implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The loop below reads fields only while dataPosition is before this position.
    int end = KoinExtensions.validateHeader(parcel);
    // Fields absent from the parcel keep these defaults: zeros, false, and null for the string and
    // point list.
    int secondInt = 0;
    int thirdInt = 0;
    int fourthInt = 0;
    double firstDouble = 0.0d;
    double secondDouble = 0.0d;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    String stringValue = null;
    ArrayList points = null;
    int firstInt = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The id comes from the low 16 bits of the header. Ids 5 and 7 carry doubles here, whereas
      // the polygon layout has only one double, at id 7. A later duplicate id replaces the earlier
      // value.
      switch ((char) readInt) {
        case 1:
          stringValue = KoinExtensions.readString(readInt, parcel);
          break;
        case 2:
          points = KoinExtensions.readTypedList(parcel, readInt, LatLngAltitude.CREATOR);
          break;
        case 3:
          firstInt = KoinExtensions.readInt(readInt, parcel);
          break;
        case 4:
          secondInt = KoinExtensions.readInt(readInt, parcel);
          break;
        case 5:
          firstDouble = KoinExtensions.readDouble(readInt, parcel);
          break;
        case 6:
          thirdInt = KoinExtensions.readInt(readInt, parcel);
          break;
        case 7:
          secondDouble = KoinExtensions.readDouble(readInt, parcel);
          break;
        case '\b':
          firstFlag = KoinExtensions.readBoolean(readInt, parcel);
          break;
        case '\t':
          secondFlag = KoinExtensions.readBoolean(readInt, parcel);
          break;
        case '\n':
          thirdFlag = KoinExtensions.readBoolean(readInt, parcel);
          break;
        case 11:
          fourthInt = KoinExtensions.readInt(readInt, parcel);
          break;
        default:
          // Unrecognised ids are skipped so the rest of the fields can still be read.
          KoinExtensions.skipField(readInt, parcel);
          break;
      }
    }
    KoinExtensions.checkEnd(end, parcel);
    // The constructor arguments are in field-id order, 1 through 11.
    return new PolylineOptions(stringValue, points, firstInt, secondInt, firstDouble, thirdInt,
        secondDouble, firstFlag, secondFlag, thirdFlag, fourthInt);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PolylineOptions[size];
  }
}
