/*
 * Interface declaring one method, zza, that returns an Object.
 */
package com.google.android.gms.internal.maps3d;

public interface zzy {
    Object zza();
}
