package com.google.android.gms.internal.maps3d;

import java.util.concurrent.atomic.AtomicLong;

final class zzs extends zzat {
    /**
     * Shared factory that zza asks for the zzs tied to a key.
     */
    private static final zzai zza = new zzr();
    private final AtomicLong zzb;

    public zzs() {
        // Starting at Integer.MAX_VALUE makes the first increment reach 2147483648, which meets
        // any configured int count.
        AtomicLong atomicLong = new AtomicLong(2147483647L);
        this.zzb = atomicLong;
    }

    // Returns the shared counter once its count reaches the configured value, zzc before that, and null when no value is set.
    public static zzat zza(zzbp metadata, zzag key) {
        Integer num = (Integer) metadata.zzd(zzab.zzb);
        if (num == null) {
            return null;
        }
        zzs countingLimiter = (zzs) zza.zzb(key, metadata);
        if (countingLimiter.zzb.incrementAndGet() >= num.intValue()) {
            return countingLimiter;
        }
        return zzc;
    }

    @Override
    public final void zzb() {
        // After this reset to 0, a configured count of 3 makes zza return this limiter on the
        // third call.
        this.zzb.set(0L);
    }
}
