/*
 * Factory whose zza() builds and returns a new zzs counter on each call.
 */
package com.google.android.gms.internal.maps3d;

final class zzr extends zzai {
    public zzr() {
        super();
    }

    @Override
    public final Object zza() {
        return new zzs();
    }
}
