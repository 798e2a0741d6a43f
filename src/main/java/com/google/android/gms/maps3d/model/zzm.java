/*
 * Hands out string ids that join a fixed prefix to a per-instance counter. Several threads can
 * call it because the counter is an AtomicInteger.
 */
package com.google.android.gms.maps3d.model;

import java.util.concurrent.atomic.AtomicInteger;

/** A thread-safe id generator. */
public final class zzm {
  private final AtomicInteger zzb = new AtomicInteger(0);
  private final String zza;

  public zzm(String prefix) {
    this.zza = prefix;
  }

  public final String zza() {
    // Counts start at 1, because the first incrementAndGet returns 1. After 2147483647 calls the
    // counter wraps to a negative value, whose text is already 11 characters long, so it gets no
    // padding.
    String count = String.valueOf(zzb.incrementAndGet());
    int length = count.length();
    StringBuilder zeros = new StringBuilder();
    // Left-pad the counter with zeros to ten digits.
    for (int i = 0; i < 10 - length; i++) {
      zeros.append("0");
    }
    zeros.append(count);
    String prefix = this.zza;
    String countString = zeros.toString();
    // On the fifth call with prefix "m", the id is "m-0000000005".
    return prefix + "-" + countString;
  }
}
