/*
 * Rebuilds a PolygonOptions from a parcel made of tagged fields. createFromParcel first reads the
 * header to find where this object's fields end. It then loops, reading a field header and picking
 * the matching KoinExtensions reader by id. Last, it checks the end position and calls the
 * constructor. newArray lets Parcel build typed PolygonOptions arrays.
 */
package com.google.android.gms.maps3d.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.fieldpath.KoinExtensions;

public final class zzo implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end is an absolute data position, and the loop stops once dataPosition reaches it.
    int end = KoinExtensions.validateHeader(parcel);
    // Any field missing from the parcel keeps these defaults: null for the string and lists, zero
    // for numbers, false for flags.
    String stringValue = null;
    ArrayList points = null;
    ArrayList holes = null;
    int firstInt = 0;
    int secondInt = 0;
    int thirdInt = 0;
    double doubleValue = 0.0d;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    int fourthInt = 0;
    while (parcel.dataPosition() < end) {
      int readInt = parcel.readInt();
      // The field id is the low 16 bits of the header, but each reader still gets the whole
      // header. Ids may come in any order, and a repeated id overwrites the earlier value.
      switch ((char) readInt) {
        case 1:
          stringValue = KoinExtensions.readString(readInt, parcel);
          break;
        case 2:
          points = KoinExtensions.readTypedList(parcel, readInt, LatLngAltitude.CREATOR);
          break;
        case 3:
          holes = KoinExtensions.readTypedList(parcel, readInt, Hole.CREATOR);
          break;
        case 4:
          firstInt = KoinExtensions.readInt(readInt, parcel);
          break;
        case 5:
          secondInt = KoinExtensions.readInt(readInt, parcel);
          break;
        case 6:
          thirdInt = KoinExtensions.readInt(readInt, parcel);
          break;
        case 7:
          doubleValue = KoinExtensions.readDouble(readInt, parcel);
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
          // Ids outside 1 to 11 are handed to skipField instead of stopping the loop.
          KoinExtensions.skipField(readInt, parcel);
          break;
      }
    }
    KoinExtensions.checkEnd(end, parcel);
    // The constructor arguments follow field ids 1 through 11 in order.
    return new PolygonOptions(stringValue, points, holes, firstInt, secondInt, thirdInt, doubleValue,
        firstFlag, secondFlag, thirdFlag, fourthInt);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PolygonOptions[size];
  }
}
