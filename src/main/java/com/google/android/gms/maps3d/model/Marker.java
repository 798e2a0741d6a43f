/*
 * Client-side handle for one marker that holds no state of its own apart from an IMarkerDelegate.
 * Every getter, setter, remove and setClickListener forwards one call to that delegate. Any
 * RemoteException the delegate throws is rethrown as an unchecked IllegalStateException carrying
 * the original as its cause. Values read back therefore come from the delegate on each call, not
 * from a copy kept here.
 */
package com.google.android.gms.maps3d.model;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps3d.model.internal.IMarkerDelegate;

import app.map3d.c_2;

public class Marker {
    /**
     * Final, so every call on this Marker goes to the delegate given to the constructor. Because
     * it is protected, subclasses can call it directly.
     */
    @NonNull
    protected final IMarkerDelegate zza;

    public Marker(@NonNull IMarkerDelegate iMarkerDelegate) {
        this.zza = iMarkerDelegate;
    }

    public int getAltitudeMode() {
        try {
            return this.zza.zzh();
        } catch (RemoteException e) {
            // The same pattern repeats in every method below: the checked RemoteException is
            // wrapped, so callers see an IllegalStateException instead and need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public int getCollisionBehavior() {
        try {
            return this.zza.zzj();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean getDrawsWhenOccluded() {
        try {
            return this.zza.zzn();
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

    @NonNull
    public String getLabel() {
        try {
            return this.zza.zzt();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public LatLngAltitude getPosition() {
        try {
            return this.zza.zzv();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean getSizePreserved() {
        try {
            return this.zza.zzp();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public String getUrl() {
        try {
            return this.zza.zzf();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getZIndex() {
        try {
            return this.zza.zzr();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isExtruded() {
        try {
            return this.zza.zzl();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removal is also delegated. This object keeps its delegate afterwards, so what later calls do
     * depends entirely on the delegate.
     */
    public void remove() {
        try {
            this.zza.zzd();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The mode is passed through unchecked: whatever integer the caller gives reaches the
     * delegate, and getAltitudeMode returns whatever the delegate reports.
     */
    public void setAltitudeMode(int i) {
        try {
            this.zza.zzi(i);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null listener clears the registration by passing null to zzx. Otherwise the listener is
     * wrapped, together with this Marker, in a new zzh, so every call creates a fresh wrapper.
     */
    public void setClickListener(@Nullable c_2 listener) {
        try {
            if (listener == null) {
                this.zza.zzx(null);
            } else {
                this.zza.zzx(new zzh(this, listener));
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * As with altitude mode, the collision behavior integer is forwarded without any range check.
     */
    public void setCollisionBehavior(int i) {
        try {
            this.zza.zzk(i);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setDrawsWhenOccluded(boolean z) {
        try {
            this.zza.zzo(z);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setExtruded(boolean z) {
        try {
            this.zza.zzm(z);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setLabel(@NonNull String str) {
        try {
            this.zza.zzu(str);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The position object goes to the delegate as it is; getPosition returns whatever
     * LatLngAltitude the delegate supplies.
     */
    public void setPosition(@NonNull LatLngAltitude latLngAltitude) {
        try {
            this.zza.zzw(latLngAltitude);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setSizePreserved(boolean z) {
        try {
            this.zza.zzq(z);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setUrl(@NonNull String str) {
        try {
            this.zza.zzg(str);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setZIndex(int i) {
        try {
            this.zza.zzs(i);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
