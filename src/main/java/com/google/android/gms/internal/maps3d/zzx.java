/*
 * Public class that extends zzak and implements zzal, with no members of its own.
 */
package com.google.android.gms.internal.maps3d;

public class zzx extends zzak implements zzal {
}
