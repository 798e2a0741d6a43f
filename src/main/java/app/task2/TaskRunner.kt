/*
 * Runs one of several unrelated jobs chosen by mode when invoked as a Callable, casting payload to
 * the type that mode expects. Mode 0 asks a remote billing service for the highest API levels it
 * supports for subscriptions and in-app items, sets capability flags on task.b, logs the outcome
 * and reports it through task.a. Mode 1 updates a c_2 under its monitor. Mode 2 renders a view to
 * Base64 text, and mode 3 wraps a field in zzt. Any other mode calls into an m1_2 and then always
 * throws.
 */
package app.task2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.view.View
import app.util.bundleOf
import bc.a1_2
import com.google.android.gms.internal.measurement.zzt
import com.google.android.gms.internal.play_billing.zzan
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzki
import com.google.android.gms.internal.play_billing.zzlq
import com.google.android.gms.measurement.internal.d_2
import com.google.android.gms.measurement.internal.zzbh
import app.task2.d0_2
import app.task2.p0_2
import app.task2.r0_2
import j0.c_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import app.analytics2.m1_2
import app.analytics2.z0_2

class TaskRunner(val payload: Any?, val mode: Int) : Callable<Any?> {
    /**
     * Holds the view only weakly, so the capture in mode 2 can find it already cleared.
     */
    constructor(view: View) : this(WeakReference(view), 2)
    /**
     * event and name are not kept, and mode 4 routes call to the final branch, which always
     * throws.
     */
    constructor(service: m1_2, event: zzbh, name: String) : this(service, 4)

    @Throws(IOException::class)
    override fun call(): Any? {
        when (mode) {
            0 -> {
                // Probes the supported billing API levels and reports the setup result
                val task = payload as d0_2

                // Reads task.b.b under the task.b.a lock. A value of 3 returns null before any
                // remote call; otherwise the captured value later selects the logging path, since
                // useLogBuilder becomes true unless it was 1. Because synchronized is inline, each
                // return inside it exits call itself.
                var state: Int
                synchronized(task.b.a) {
                    if (task.b.b == 3) {
                        return null
                    }
                    state = task.b.b
                }

                var extraCallbackBundle: Bundle? = null
                if (!TextUtils.isEmpty(null)) {
                    extraCallbackBundle = bundleOf("accountName", null).also {
                        zze.zzc(it, task.b.c, task.b.E)
                    }
                }

                var useLogBuilder = false
                var errorCode = 1
                var message: String? = null
                var result = 3

                try {
                    val iRemoteService: zzan?
                    synchronized(task.b.a) {
                        iRemoteService = task.b.h
                    }
                    if (iRemoteService == null) {
                        task.b.q(0)
                        val reason = r0_2.k
                        task.b.C(119, 6, reason)
                        task.a(reason)
                        return null
                    }

                    val packageName = task.b.f_3.packageName

                    var subsSupportLevel = 0
                    // Tries levels from 23 down to 3 and keeps the first that answers 0. For
                    // example, if only 9 and below answer 0, subsSupportLevel is 9 and both flags
                    // below become true. If no level answers 0, the level stays 0, both flags are
                    // false and errorCode becomes 9.
                    for (supportedLevel in 23 downTo 3) {
                        result = if (extraCallbackBundle == null) iRemoteService.zzy(supportedLevel, packageName, "subs") else iRemoteService.zzc(supportedLevel, packageName, "subs", extraCallbackBundle)
                        if (result == 0) {
                            subsSupportLevel = supportedLevel
                            zze.zzk("BillingClient", "highestLevelSupportedForSubs: $supportedLevel")
                            break
                        }
                    }

                    task.b.k = subsSupportLevel >= 5
                    task.b.j = subsSupportLevel >= 3

                    if (subsSupportLevel < 3) {
                        zze.zzk("BillingClient", "In-app billing API does not support subscription on this device.")
                        errorCode = 9
                    }

                    // This loop overwrites result, so whether setup succeeds depends only on the
                    // in-app answers. If no level answers 0, task.b.l keeps its earlier value and
                    // result holds the answer for level 3.
                    for (i in 23 downTo 3) {
                        result = if (extraCallbackBundle == null) iRemoteService.zzy(i, packageName, "inapp") else iRemoteService.zzc(i, packageName, "inapp", extraCallbackBundle)
                        if (result == 0) {
                            task.b.l = i
                            zze.zzk("BillingClient", "mHighestLevelSupportedForInApp: $i")
                            break
                        }
                    }

                    // Each flag is true from its threshold upward. For example, a level of 17 sets
                    // t, s, r, q, p, o, n and m, and leaves u through z false.
                    val apiVersion = task.b.l
                    task.b.z = apiVersion >= 23
                    task.b.y = apiVersion >= 22
                    task.b.x = apiVersion >= 21
                    task.b.w = apiVersion >= 20
                    task.b.v = apiVersion >= 19
                    task.b.u = apiVersion >= 18
                    task.b.t = apiVersion >= 17
                    task.b.s = apiVersion >= 16
                    task.b.r = apiVersion >= 15
                    task.b.q = apiVersion >= 14
                    task.b.p = apiVersion >= 12
                    task.b.o = apiVersion >= 9
                    task.b.n = apiVersion >= 8
                    task.b.m = apiVersion >= 6

                    if (apiVersion < 3) {
                        zze.zzl("BillingClient", "In-app billing API version 3 is not supported on this device.")
                        // Replaces a 9 set by the subscription check; errorCode only reaches the
                        // logs when result is non-zero.
                        errorCode = 36
                    }

                    if (result == 0) {
                        var onSetupFinishedCallback: a1_2? = null
                        // Re-checks for state 3 after the remote calls, since it may have changed
                        // while they ran. The callback is read under the lock but invoked after
                        // leaving it, so it runs without task.b.a held.
                        synchronized(task.b.a) {
                            if (task.b.b == 3) {
                                return null
                            }
                            useLogBuilder = state != 1
                            task.b.q(2)

                            onSetupFinishedCallback = if (task.b.e != null)
                                task.b.e
                            else
                                null
                        }
                        onSetupFinishedCallback?.f(task.b.x)
                    }
                    else {
                        useLogBuilder = state != 1
                        task.b.q(0)
                    }
                    message = null
                } catch (e: Exception) {
                    useLogBuilder = state != 1
                    zze.zzm("BillingClient", "Exception while checking if billing is supported; try to reconnect", e)
                    // DeadObjectException is tested before RemoteException because it is a
                    // subclass. Only the catch-all code 42 carries a message from p0_2.a. Setting
                    // result to 6 forces the failure path below.
                    errorCode = if (e is DeadObjectException) 101 else {
                        if (e is RemoteException) 100 else {
                            if (e is SecurityException) 102 else 42
                        }
                    }
                    message = if (errorCode == 42) {
                        p0_2.a(e)
                    } else null
                    task.b.q(0)
                    result = 6
                }

                if (result == 0) {
                    // Logging failures are caught and only logged, so task.a is still called with
                    // the outcome.
                    try {
                        if (useLogBuilder) {
                            val logger = task.b.g
                            val logBuilder = zzlq.zzc()
                            val detailsBuilder = zzki.zzc()
                            detailsBuilder.zzn(0)
                            logBuilder.zza(detailsBuilder)
                            logger.z(logBuilder.zzf() as zzlq)
                        }
                        else {
                            task.b.E(6)
                        }
                    }
                    catch (throwable: Throwable) {
                        zze.zzm("BillingClient", "Unable to log.", throwable)
                    }
                    task.a(r0_2.j_2)
                }
                else {
                    val failure = r0_2.a
                    try {
                        // Records failure's a and b fields, errorCode and any message, either as a
                        // built zzki entry or through task.b.D.
                        if (useLogBuilder) {
                            val detailsBuilder = zzki.zzc()
                            detailsBuilder.zzn(failure.a)
                            detailsBuilder.zzm(failure.b)
                            detailsBuilder.zzo(errorCode)
                            if (message != null) {
                                detailsBuilder.zza(message)
                            }
                            val logger = task.b.g
                            val logBuilder = zzlq.zzc()
                            logBuilder.zzm(detailsBuilder.zzf() as zzki)
                            logger.z(logBuilder.zzf() as zzlq)
                        }
                        else {
                            task.b.D(errorCode, 6, failure, message)
                        }
                    }
                    catch (throwable: Throwable) {
                        zze.zzm("BillingClient", "Unable to log.", throwable)
                    }
                    task.a(r0_2.a)
                }
            }

            1 -> {
                val target = payload as c_2

                // Runs under target's monitor and only when target.l is set: Q runs first, and n
                // is reset to 0 only when J reports true and O has run.
                synchronized(target) {
                    if (target.l != null) {
                        target.Q()

                        if (target.J()) {
                            target.O()
                            target.n = 0
                        }
                    }

                }
            }

            3 -> {
                val source = payload as z0_2
                return zzt(source.n)
            }

            2 -> {
                // Captures the view as a low-quality JPEG encoded in Base64
                val view = (payload as WeakReference<*>).get() as View?
                if (view != null && view.width != 0 && view.height != 0) {
                    // RGB_565 stores 2 bytes per pixel with no alpha, so a 1080×1920 view needs
                    // 4,147,200 bytes before compression.
                    val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    val baos = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 10, baos)
                    // NO_WRAP yields a single line with no line breaks.
                    return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)
                }
                return ""
            }

            else -> {
                // Smart-casts payload, then runs payload.a.j, hands payload.a.k to d_2.L and calls
                // its k before throwing, so those calls take effect even though call never returns
                // here.
                payload as m1_2

                payload.a.j()
                val component = payload.a.k
                d_2.L(component)
                component.k()
                throw IllegalStateException("Unexpected call on client side")
            }
        }

        // Reached only by modes 0 and 1, so their callers always receive null.
        return null
    }
}
