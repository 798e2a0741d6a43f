/*
 * Holds the settings for one marker (identifier, position, altitude and collision modes, three
 * drawing flags, stacking order and label) and writes them into an Android Parcel. Callers either
 * start from the no-argument constructor, which takes an identifier from a static generator and
 * fills in default modes, or pass every value at once. Setters then change fields in any order.
 * writeToParcel reads each value back through its getter and writes it as a numbered field, so the
 * getters, not the raw fields, decide what is sent.
 */
package com.google.android.gms.maps3d.model;

import parcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class MarkerOptions extends AbstractSafeParcelable {

  // Private field for generating default IDs.
  private static final zzm idGenerator = new zzm("Marker");

  @NonNull
  public static final Parcelable.Creator<MarkerOptions> CREATOR = new zzi();

  private String id;
  private LatLngAltitude position;
  private int altitudeMode;
  private int collisionBehavior;
  private boolean extruded;
  private boolean drawnWhenOccluded;
  private boolean sizePreserved;
  private int zIndex;
  private String label;

  public MarkerOptions() {
    this.id = idGenerator.zza(); // Generate a default ID
    this.altitudeMode = 2; // Default mode
    this.collisionBehavior = 1; // Default behavior
    this.extruded = false;
    this.drawnWhenOccluded = false;
    this.sizePreserved = false;
  }

  public MarkerOptions(
      @NonNull String id,
      @NonNull LatLngAltitude position,
      int altitudeMode,
      int collisionBehavior,
      boolean extruded,
      boolean drawnWhenOccluded,
      boolean sizePreserved,
      int zIndex,
      @NonNull String label) {
    this.id = id;
    this.position = position;
    this.altitudeMode = altitudeMode;
    this.collisionBehavior = collisionBehavior;
    this.extruded = extruded;
    this.drawnWhenOccluded = drawnWhenOccluded;
    this.sizePreserved = sizePreserved;
    this.zIndex = zIndex;
    this.label = label;
  }

  // Getters
  public int getAltitudeMode() {
    return altitudeMode;
  }

  public int getCollisionBehavior() {
    return collisionBehavior;
  }

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public String getLabel() {
    return label;
  }

  @NonNull
  public LatLngAltitude getPosition() {
    return position;
  }

  public int getZIndex() {
    return zIndex;
  }

  public boolean isDrawnWhenOccluded() {
    return drawnWhenOccluded;
  }

  public boolean isExtruded() {
    return extruded;
  }

  public boolean isSizePreserved() {
    return sizePreserved;
  }

  // Setters
  public void setAltitudeMode(int altitudeMode) {
    this.altitudeMode = altitudeMode;
  }

  public void setCollisionBehavior(int collisionBehavior) {
    this.collisionBehavior = collisionBehavior;
  }

  public void setDrawnWhenOccluded(boolean drawnWhenOccluded) {
    this.drawnWhenOccluded = drawnWhenOccluded;
  }

  public void setExtruded(boolean extruded) {
    this.extruded = extruded;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public void setLabel(@NonNull String label) {
    this.label = label;
  }

  public void setPosition(@NonNull LatLngAltitude position) {
    this.position = position;
  }

  public void setSizePreserved(boolean sizePreserved) {
    this.sizePreserved = sizePreserved;
  }

  public void setZIndex(int zIndex) {
    this.zIndex = zIndex;
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    // beginHeader returns a position that finishHeader needs at the end to close the object, so
    // every field write must come between these two calls.
    int size = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.writeString(parcel, 1, getId(), false);
    // The position goes in field 3; field 2 is not written by this method. Each number tags its
    // value in the Parcel, so renumbering changes the layout.
    ParcelWriter.writeParcelable(parcel, 3, getPosition(), flags, false);
    int altitudeModeValue = getAltitudeMode();
    // Each primitive field is a header holding its number and payload size, then the value. The
    // size must match the write call: 4 goes with writeInt and 8 with writeDouble.
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(altitudeModeValue);
    int collisionBehaviorValue = getCollisionBehavior();
    ParcelWriter.writeHeader(parcel, 5, 4);
    parcel.writeInt(collisionBehaviorValue);
    // Booleans are written as ints, 1 for true and 0 for false; for example extruded=true writes
    // header (6, 4) and then the int 1.
    int extrudedValue = isExtruded() ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(extrudedValue);
    int drawnWhenOccludedValue = isDrawnWhenOccluded() ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 7, 4);
    parcel.writeInt(drawnWhenOccludedValue);
    int sizePreservedValue = isSizePreserved() ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 8, 4);
    parcel.writeInt(sizePreservedValue);
    int zIndexValue = getZIndex();
    ParcelWriter.writeHeader(parcel, 9, 4);
    parcel.writeInt(zIndexValue);
    ParcelWriter.writeString(parcel, 10, getLabel(), false);
    ParcelWriter.finishHeader(size, parcel);
  }
}
