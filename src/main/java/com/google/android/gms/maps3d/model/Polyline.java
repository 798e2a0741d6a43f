/*
 * Polyline is a handle to a polyline held by a remote delegate and keeps no state of its own apart
 * from that delegate. Apart from the constructor, each method makes exactly one delegate call, so
 * every getter reads the current value from the delegate and every setter takes effect there. A
 * checked RemoteException from any call is rethrown as an IllegalStateException that keeps the
 * original cause, so callers do not have to handle remote failures themselves. Click listeners are
 * handed to the delegate wrapped in an adapter object instead of being passed directly.
 */
package com.google.android.gms.maps3d.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps3d.model.internal.IPolylineDelegate;

import java.util.List;

import app.map3d.PolylineClickListener;

public class Polyline {

    // Remote delegate that backs this polyline.
    @NonNull
    protected final IPolylineDelegate zza;

    /**
     * Stores the delegate as given, with no null check; a null delegate only fails later, on the
     * first method call.
     */
    public Polyline(@NonNull IPolylineDelegate iPolylineDelegate) {
        this.zza = iPolylineDelegate;
    }

    public int getAltitudeMode() {
        try {
            return this.zza.zzh();
        } catch (RemoteException e) {
            // RemoteException is checked, so it is wrapped here as an unchecked
            // IllegalStateException with the original as its cause; every other method follows the
            // same pattern.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deprecated reader that uses a different delegate call from getPath, so the two are not
     * guaranteed to be interchangeable.
     */
    @Deprecated
    @NonNull
    public List<LatLngAltitude> getCoordinates() {
        try {
            return this.zza.zzf();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean getDrawsOccludedSegments() {
        try {
            return this.zza.zzt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean getGeodesic() {
        try {
            return this.zza.zzr();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public String getId() {
        try {
            return this.zza.zze();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getOuterColor() {
        try {
            return this.zza.zzn();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public double getOuterWidth() {
        try {
            return this.zza.zzp();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public List<LatLngAltitude> getPath() {
        try {
            return this.zza.zzy();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getStrokeColor() {
        try {
            return this.zza.zzj();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public double getStrokeWidth() {
        try {
            return this.zza.zzl();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getZIndex() {
        try {
            return this.zza.zzv();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removal is carried out by the delegate; this handle keeps its delegate reference afterwards,
     * so later calls still go to the same delegate.
     */
    public void remove() {
        try {
            this.zza.zzd();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAltitudeMode(int altitudeMode) {
        try {
            this.zza.zzi(altitudeMode);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Passing null clears the delegate's listener. A non-null listener is wrapped together with
     * this polyline, so the delegate receives the adapter instead of the caller's object.
     */
    public void setClickListener(@Nullable PolylineClickListener polylineClickListener) {
        try {
            if (polylineClickListener == null) {
                this.zza.zzx(null);
            } else {
                // A new adapter is built on every call, so setting the same listener twice gives
                // the delegate two different adapter objects.
                this.zza.zzx(new zzp(this, polylineClickListener));
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Deprecated writer that uses a different delegate call from setPath.
     */
    @Deprecated
    public void setCoordinates(@NonNull List<LatLngAltitude> list) {
        try {
            this.zza.zzg(list);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDrawsOccludedSegments(boolean drawsOccludedSegments) {
        try {
            this.zza.zzu(drawsOccludedSegments);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setGeodesic(boolean geodesic) {
        try {
            this.zza.zzs(geodesic);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOuterColor(int outerColor) {
        try {
            this.zza.zzo(outerColor);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOuterWidth(double outerWidth) {
        try {
            this.zza.zzq(outerWidth);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The list is handed to the delegate call as is; this class keeps no copy of it.
     */
    public void setPath(@NonNull List<LatLngAltitude> list) {
        try {
            this.zza.zzz(list);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setStrokeColor(int strokeColor) {
        try {
            this.zza.zzk(strokeColor);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setStrokeWidth(double strokeWidth) {
        try {
            this.zza.zzm(strokeWidth);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setZIndex(int zIndex) {
        try {
            this.zza.zzw(zIndex);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
