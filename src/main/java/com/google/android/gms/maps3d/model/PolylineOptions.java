/*
 * PolylineOptions is a mutable, parcelable bundle of polyline settings: id, path, altitude mode,
 * stroke and outer color and width, three flags, and a z-index. Getters and setters only read and
 * write fields, with no validation. writeToParcel serializes all eleven values by field id, 1 to
 * 11, and the matching creator must use the same ids. The default constructor draws a fresh id
 * from a shared static generator and sets altitude mode 2; the full constructor sets every field
 * directly.
 */
package com.google.android.gms.maps3d.model;

import writer.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public class PolylineOptions extends AbstractSafeParcelable {
    /**
     * Static generator built with the string "Polyline" and shared by all instances; the default
     * constructor calls it to get each new id.
     */
    private static final zzm zza = new zzm("Polyline");
    @NonNull
    public static final Parcelable.Creator<PolylineOptions> CREATOR = new zzq();
    private String zzb;
    /**
     * Raw List holding the path points; it is returned by getPath and written as a typed list.
     */
    private List zzc;
    private double zzh;
    @ColorInt
    private int zzg;
    @ColorInt
    private int zze;
    private double zzf;
    /**
     * Altitude mode, which is 2 by default and copied as given by the full constructor and the
     * setter.
     */
    private int zzd;
    private int zzl;
    private boolean zzi;
    private boolean zzj;
    private boolean zzk;

    /**
     * The path is not set here, so it stays null until setPath is called. Colors, widths and the
     * z-index keep Java's default of zero.
     */
    public PolylineOptions() {
        this.zzb = zza.zza();
        this.zzd = 2;
        this.zzi = false;
        this.zzj = false;
        this.zzk = false;
    }

    public PolylineOptions(@NonNull String id, @NonNull List<LatLngAltitude> path, int altitudeMode, @ColorInt int strokeColor, double strokeWidth, @ColorInt int outerColor, double outerWidth, boolean geodesic, boolean extruded, boolean drawsOccludedSegments, int zIndex) {
        this.zzb = id;
        // Unlike setPath, the constructor passes the path through a helper before storing it.
        this.zzc = com.google.android.gms.internal.maps3d.zzm.zzj(path);
        this.zzd = altitudeMode;
        this.zze = strokeColor;
        this.zzf = strokeWidth;
        this.zzg = outerColor;
        this.zzh = outerWidth;
        this.zzi = geodesic;
        this.zzj = extruded;
        this.zzk = drawsOccludedSegments;
        this.zzl = zIndex;
    }

    public int getAltitudeMode() {
        return this.zzd;
    }

    public boolean getDrawsOccludedSegments() {
        return this.zzk;
    }

    public boolean getExtruded() {
        return this.zzj;
    }

    public boolean getGeodesic() {
        return this.zzi;
    }

    @NonNull
    public String getId() {
        return this.zzb;
    }

    @ColorInt
    public int getOuterColor() {
        return this.zzg;
    }

    public double getOuterWidth() {
        return this.zzh;
    }

    @NonNull
    public List<LatLngAltitude> getPath() {
        return this.zzc;
    }

    @ColorInt
    public int getStrokeColor() {
        return this.zze;
    }

    public double getStrokeWidth() {
        return this.zzf;
    }

    public int getZIndex() {
        return this.zzl;
    }

    public void setAltitudeMode(int altitudeMode) {
        this.zzd = altitudeMode;
    }

    public void setDrawsOccludedSegments(boolean drawsOccludedSegments) {
        this.zzk = drawsOccludedSegments;
    }

    public void setExtruded(boolean extruded) {
        this.zzj = extruded;
    }

    public void setGeodesic(boolean geodesic) {
        this.zzi = geodesic;
    }

    public void setId(@NonNull String id) {
        this.zzb = id;
    }

    public void setOuterColor(@ColorInt int outerColor) {
        this.zzg = outerColor;
    }

    public void setOuterWidth(double outerWidth) {
        this.zzh = outerWidth;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list are visible
     * through getPath.
     */
    public void setPath(@NonNull List<LatLngAltitude> list) {
        this.zzc = list;
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.zze = strokeColor;
    }

    public void setStrokeWidth(double strokeWidth) {
        this.zzf = strokeWidth;
    }

    public void setZIndex(int zIndex) {
        this.zzl = zIndex;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The returned start position must be handed to finishObjectHeader at the end to close the
        // object.
        int start = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, getId(), false);
        ParcelWriter.writeTypedList(parcel, 2, getPath(), false);
        // Each primitive value is preceded by a header carrying its field id and byte size: 4 for
        // an int, 8 for a double.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(getAltitudeMode());
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(getStrokeColor());
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeDouble(getStrokeWidth());
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(getOuterColor());
        ParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeDouble(getOuterWidth());
        ParcelWriter.writeHeader(parcel, 8, 4);
        // Booleans are written as 4-byte ints, 1 for true and 0 for false, under ids 8, 9 and 10.
        parcel.writeInt(getGeodesic() ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(getExtruded() ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(getDrawsOccludedSegments() ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeInt(getZIndex());
        // Closes the object opened at the start. It must come after the last field, id 11
        // (z-index).
        ParcelWriter.finishObjectHeader(start, parcel);
    }
}
