/*
 * Holds a heading, tilt and roll as three doubles that stay changeable after construction and can
 * be written to an Android Parcel. writeToParcel stores them as fields 1, 2 and 3, each behind an
 * 8-byte header, between beginHeader and finishHeader.
 */
package com.google.android.gms.maps3d.model;

import parcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class Orientation extends AbstractSafeParcelable {
  @NonNull
  public static final Parcelable.Creator<Orientation> CREATOR = new zzl();
  private double heading;
  private double tilt;
  private double roll;

  /**
   * Arguments run heading, tilt, roll, while the getters and setters run heading, roll, tilt. The
   * Parcel field order follows the constructor.
   */
  public Orientation(double heading, double tilt, double roll) {
    this.heading = heading;
    this.tilt = tilt;
    this.roll = roll;
  }

  // Getters
  public double getHeading() {
    return heading;
  }

  public double getRoll() {
    return roll;
  }

  public double getTilt() {
    return tilt;
  }

  // Setters
  public void setHeading(double heading) {
    this.heading = heading;
  }

  public void setRoll(double roll) {
    this.roll = roll;
  }

  public void setTilt(double tilt) {
    this.tilt = tilt;
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    int size = ParcelWriter.beginHeader(20293, parcel);
    double headingValue = getHeading();
    ParcelWriter.writeHeader(parcel, 1, 8);
    parcel.writeDouble(headingValue);
    double tiltValue = getTilt();
    ParcelWriter.writeHeader(parcel, 2, 8);
    parcel.writeDouble(tiltValue);
    double rollValue = getRoll();
    ParcelWriter.writeHeader(parcel, 3, 8);
    parcel.writeDouble(rollValue);
    ParcelWriter.finishHeader(size, parcel);
  }
}
