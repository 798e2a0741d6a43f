/*
 * Collects the settings for one 3D model (identifier, position, source URL, altitude mode, scale
 * and orientation) and writes them into an Android Parcel. The no-argument constructor draws an
 * identifier from a static generator and sets the default altitude mode. Position, URL, scale and
 * orientation stay unset until their setters run. writeToParcel then reads each value through its
 * getter into fields numbered 1 to 6.
 */
package com.google.android.gms.maps3d.model;

import parcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public class ModelOptions extends AbstractSafeParcelable {

  // Private field for generating default IDs.
  private static final zzm idGenerator = new zzm("Model");

  @NonNull
  public static final Parcelable.Creator<ModelOptions> CREATOR = new zzk();

  private String id;
  private LatLngAltitude position;
  private String url;
  private int altitudeMode;
  private Vector3D scale;
  private Orientation orientation;

  public ModelOptions() {
    this.id = idGenerator.zza(); // Generate a default ID
    this.altitudeMode = 2; // Default mode
  }

  public ModelOptions(
      @NonNull String id,
      @NonNull LatLngAltitude position,
      @NonNull String url,
      int altitudeMode,
      @NonNull Vector3D scale,
      @NonNull Orientation orientation) {
    this.id = id;
    this.position = position;
    this.url = url;
    this.altitudeMode = altitudeMode;
    this.scale = scale;
    this.orientation = orientation;
  }

  // Getters
  public int getAltitudeMode() {
    return altitudeMode;
  }

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public Orientation getOrientation() {
    return orientation;
  }

  @NonNull
  public LatLngAltitude getPosition() {
    return position;
  }

  @NonNull
  public Vector3D getScale() {
    return scale;
  }

  @NonNull
  public String getUrl() {
    return url;
  }

  // Setters
  public void setAltitudeMode(int altitudeMode) {
    this.altitudeMode = altitudeMode;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public void setOrientation(@NonNull Orientation orientation) {
    this.orientation = orientation;
  }

  public void setPosition(@NonNull LatLngAltitude position) {
    this.position = position;
  }

  public void setScale(@NonNull Vector3D scale) {
    this.scale = scale;
  }

  public void setUrl(@NonNull String url) {
    this.url = url;
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    // Fields 1 through 6 are written in order between beginHeader and finishHeader. Position,
    // scale and orientation are nested Parcelables, while the altitude mode is a 4-byte int behind
    // its own header.
    int size = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.writeString(parcel, 1, getId(), false);
    ParcelWriter.writeParcelable(parcel, 2, getPosition(), flags, false);
    ParcelWriter.writeString(parcel, 3, getUrl(), false);
    int altitudeModeValue = getAltitudeMode();
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(altitudeModeValue);
    ParcelWriter.writeParcelable(parcel, 5, getScale(), flags, false);
    ParcelWriter.writeParcelable(parcel, 6, getOrientation(), flags, false);
    ParcelWriter.finishHeader(size, parcel);
  }
}
