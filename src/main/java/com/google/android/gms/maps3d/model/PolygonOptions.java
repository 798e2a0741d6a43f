/*
 * Collects the settings for one polygon (outline path, hole paths, altitude mode, fill and stroke
 * colors, stroke width, three drawing flags and stacking order) and writes them into an Android
 * Parcel. Both lists always pass through a helper in com.google.android.gms.internal.maps3d before
 * being stored, whether they come from a constructor or a setter. The no-argument constructor
 * takes an identifier from a static generator and fills in defaults. writeToParcel then emits
 * eleven numbered fields through the getters.
 */
package com.google.android.gms.maps3d.model;

import parcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public class PolygonOptions extends AbstractSafeParcelable {

  // Private field for generating default IDs.
  private static final zzm idGenerator = new zzm("Polygon");

  @NonNull
  public static final Parcelable.Creator<PolygonOptions> CREATOR = new zzo();

  private String id;
  /**
   * Raw List fields; the typed getters and setters give the element types as LatLngAltitude for
   * path and Hole for innerPaths.
   */
  private List path;
  private List innerPaths;
  private int altitudeMode;

  /**
   * The no-argument constructor never sets fillColor or strokeColor, so they start at 0, fully
   * transparent as ARGB, and strokeWidth and zIndex also start at 0.
   */
  @ColorInt
  private int fillColor;
  @ColorInt
  private int strokeColor;

  private double strokeWidth;
  private boolean geodesic;
  private boolean extruded;
  private boolean drawsOccludedSegments;
  private int zIndex;

  public PolygonOptions() {
    this.id = idGenerator.zza(); // Generate a default ID

    this.path = com.google.android.gms.internal.maps3d.zzm.zzi();
    this.innerPaths = com.google.android.gms.internal.maps3d.zzm.zzi();

    // Default values
    this.altitudeMode = 2;
    this.geodesic = false;
    this.extruded = false;
    this.drawsOccludedSegments = false;
  }

  public PolygonOptions(
      @NonNull String id,
      @NonNull List<LatLngAltitude> path,
      @NonNull List<Hole> innerPaths,
      int altitudeMode,
      @ColorInt int fillColor,
      @ColorInt int strokeColor,
      double strokeWidth,
      boolean geodesic,
      boolean extruded,
      boolean drawsOccludedSegments,
      int zIndex) {
    this.id = id;
    // Lists given here go through the same helper call as setPath and setInnerPaths, so
    // construction and later updates store lists the same way.
    this.path = com.google.android.gms.internal.maps3d.zzm.zzj(path);
    this.innerPaths = com.google.android.gms.internal.maps3d.zzm.zzj(innerPaths);
    this.altitudeMode = altitudeMode;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.geodesic = geodesic;
    this.extruded = extruded;
    this.drawsOccludedSegments = drawsOccludedSegments;
    this.zIndex = zIndex;
  }

  // Getters
  public int getAltitudeMode() {
    return altitudeMode;
  }

  public boolean getDrawsOccludedSegments() {
    return drawsOccludedSegments;
  }

  public boolean getExtruded() {
    return extruded;
  }

  @ColorInt
  public int getFillColor() {
    return fillColor;
  }

  public boolean getGeodesic() {
    return geodesic;
  }

  @NonNull
  public String getId() {
    return id;
  }

  @NonNull
  public List<Hole> getInnerPaths() {
    return innerPaths;
  }

  @NonNull
  public List<LatLngAltitude> getPath() {
    return path;
  }

  @ColorInt
  public int getStrokeColor() {
    return strokeColor;
  }

  public double getStrokeWidth() {
    return strokeWidth;
  }

  public int getZIndex() {
    return zIndex;
  }

  // Setters
  public void setAltitudeMode(int altitudeMode) {
    this.altitudeMode = altitudeMode;
  }

  public void setDrawsOccludedSegments(boolean drawsOccludedSegments) {
    this.drawsOccludedSegments = drawsOccludedSegments;
  }

  public void setExtruded(boolean extruded) {
    this.extruded = extruded;
  }

  public void setFillColor(@ColorInt int fillColor) {
    this.fillColor = fillColor;
  }

  public void setGeodesic(boolean geodesic) {
    this.geodesic = geodesic;
  }

  public void setId(@NonNull String id) {
    this.id = id;
  }

  public void setInnerPaths(@NonNull List<Hole> innerPaths) {
    this.innerPaths = com.google.android.gms.internal.maps3d.zzm.zzj(innerPaths);
  }

  public void setPath(@NonNull List<LatLngAltitude> path) {
    this.path = com.google.android.gms.internal.maps3d.zzm.zzj(path);
  }

  public void setStrokeColor(@ColorInt int strokeColor) {
    this.strokeColor = strokeColor;
  }

  public void setStrokeWidth(double strokeWidth) {
    this.strokeWidth = strokeWidth;
  }

  public void setZIndex(int zIndex) {
    this.zIndex = zIndex;
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int flags) {
    // Every field must be written after beginHeader and before finishHeader, which uses the
    // returned position to close the object.
    int size = ParcelWriter.beginHeader(20293, parcel);
    ParcelWriter.writeString(parcel, 1, getId(), false);
    ParcelWriter.writeTypedList(parcel, 2, getPath(), false);
    ParcelWriter.writeTypedList(parcel, 3, getInnerPaths(), false);
    int altitudeModeValue = getAltitudeMode();
    ParcelWriter.writeHeader(parcel, 4, 4);
    parcel.writeInt(altitudeModeValue);
    int fillColorValue = getFillColor();
    ParcelWriter.writeHeader(parcel, 5, 4);
    parcel.writeInt(fillColorValue);
    int strokeColorValue = getStrokeColor();
    ParcelWriter.writeHeader(parcel, 6, 4);
    parcel.writeInt(strokeColorValue);
    double strokeWidthValue = getStrokeWidth();
    // Stroke width is the only 8-byte primitive here; every other primitive, booleans included,
    // uses a 4-byte int header.
    ParcelWriter.writeHeader(parcel, 7, 8);
    parcel.writeDouble(strokeWidthValue);
    // Booleans become 1 or 0; for example geodesic=false and extruded=true write int 0 in field 8
    // and int 1 in field 9.
    int geodesicValue = getGeodesic() ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 8, 4);
    parcel.writeInt(geodesicValue);
    int extrudedValue = getExtruded() ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 9, 4);
    parcel.writeInt(extrudedValue);
    int drawsOccludedSegmentsValue = getDrawsOccludedSegments() ? 1 : 0;
    ParcelWriter.writeHeader(parcel, 10, 4);
    parcel.writeInt(drawsOccludedSegmentsValue);
    // zIndex is the last field, number 11; a new field needs an unused number and the same
    // header-then-value pairing.
    int zIndexValue = getZIndex();
    ParcelWriter.writeHeader(parcel, 11, 4);
    parcel.writeInt(zIndexValue);
    ParcelWriter.finishHeader(size, parcel);
  }
}
