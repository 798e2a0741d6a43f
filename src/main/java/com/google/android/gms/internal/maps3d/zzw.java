/*
 * Abstract zzad subclass that also implements zzal. zzc() returns zzdr.zza(). zzd first checks the
 * object's own metadata from zzl() for an "eye3tag" entry and may set a default through zzm. It
 * then always hands the same site key to the superclass's zzd and returns that result.
 */
package com.google.android.gms.internal.maps3d;

import java.util.logging.Level;

public abstract class zzw extends zzad implements zzal {
    public zzw(Level level, boolean z) {
        super(level, false, zzcj.zzk());
    }

    @Override
    public final zzdt zzc() {
        return zzdr.zza();
    }

    @Override
    public final boolean zzd(zzag siteKey) {
        zzbp metadata = zzl();
        int size = metadata.zza();
        int i = 0;
        // For an "eye3tag" entry, set zzab.zzi to SMALL when neither zzab.zza nor zzab.zzi is present.
        while (true) {
            if (i >= size) {
                break;
            } else if (metadata.zzb(i).zzd() != "eye3tag") {
                i++;
            } else {
                if (metadata.zzd(zzab.zza) == null) {
                    zzao key = zzab.zzi;
                    if (metadata.zzd(key) == null) {
                        zzm(key, zzay.SMALL);
                    }
                }
                // The loop ends at the first matching entry, so zzm is called at most once per zzd
                // call, however many entries match.
                break;
            }
        }
        return super.zzd(siteKey);
    }
}
