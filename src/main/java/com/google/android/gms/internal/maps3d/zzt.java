/*
 * Factory whose zza() builds and returns a new zzv on each call.
 */
package com.google.android.gms.internal.maps3d;

final class zzt extends zzai {
    public zzt() {
        super();
    }

    @Override
    public final Object zza() {
        return new zzv();
    }
}
